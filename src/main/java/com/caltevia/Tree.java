/*
 * Fells a found tree one block at a time. The constructor captures the block list, player, wood
 * type and shared plugin state from the TreeCapitator singleton. treeFalling then runs a repeating
 * task that handles one listed block every two ticks: it may wear the held tool, and when the
 * LogBlock API is present it first asks asynchronously whether the block was placed by a player.
 * processBlockBreak clears nearby leaves, shows particles through playEffect and breaks the log.
 * After the last block the task may schedule plantSapling and fires a TreeChopEvent with the
 * number of logs broken.
 */
package com.caltevia;

import com.galravia.inject.InjectPlugin;
import com.galravia.utils.ItemUtil;
import com.caltevia.datastorage.DbStorage;
import com.caltevia.lang.Config;
import com.caltevia.listener.TreeChopEvent;
import com.caltevia.treefinder.TreeFinder;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.scheduler.BukkitRunnable;

public class Tree {
    //лист блоков дерева
    final List<Block> blockList;
    //мемкмо плагин депенд если достать
    InjectPlugin mcmmo;
    //Квестсплагин
    InjectPlugin quests;
    //сам игрок
    Player player;
    //радиус поиска лиственной плоти
    int leavesfindradius = 2;
    //Тип дерева
    Material material;
    //конфиг
    Config config;



    /**
     * Needs the plugin's onEnable to have run, since it reads hooks and config through
     * getInstance(). The block list is kept by reference, so later changes to that list are seen
     * here.
     */
    public Tree(List<Block> blockList, Player player, Material material) {
        mcmmo = TreeCapitator.getInstance().getMcmmo();
        quests = TreeCapitator.getInstance().getQuests();
        this.blockList = blockList;
        this.player = player;
        this.material = material;
        //Загружаем конфиг
        config = TreeCapitator.getInstance().getConfigStorage();
        if (TreeFinder.getTreeFinder().equals(TreeFinder.TreeFinderTypes.LOGBLOCK)) {
            leavesfindradius = 3;
        }
    }

    /**
     * Looks up the Unbreaking enchantment by reflection, so the same code works whether
     * Enchantment exposes it as the public static field UNBREAKING or as DURABILITY. If neither
     * field exists, the second reflection error is rethrown unchecked.
     */
    public Enchantment getEnchant() {
        try {
            Field unbreakingField = Enchantment.class.getField("UNBREAKING");
            return (Enchantment) unbreakingField.get(null);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            try {
                Field durabilityField = Enchantment.class.getField("DURABILITY");
                return (Enchantment) durabilityField.get(null);
            } catch (NoSuchFieldException | IllegalAccessException ex) {
                throw new RuntimeException(ex);
            }
        }
    }

// ===================== TREE FALLING ===================== //

    public void treeFalling(Player player) {
        // Returning early here matters: on an empty list the min().getAsInt() in the finish step
        // would throw.
        if (blockList.isEmpty()) return;

        // This one stack reference is damaged and passed to every block break below.
        final ItemStack itemOnHand = player.getInventory().getItemInMainHand();
        final Random random = new Random();
        // Durability cost charged per log, read from the axe-durability config entry.
        final int dur = config.getInt("axe-durability");

        new BukkitRunnable() {
            // State kept across ticks: chance is the probability that a log costs durability,
            // index is the next block to handle, count is the number of logs actually broken, and
            // pending is the number of async lookups still running.
            double chance = 1.0;
            int index = 0;
            int count = 0;
            int pending = 0; // LogBlock lookups not answered yet

            @Override
            public void run() {
                // Once every block has been handed out, finishing waits for pending to reach zero
                // so that count includes the async breaks. The sapling location takes the first
                // block's X/Z and the lowest Y in the list; for blocks at Y 64, 65 and 66 it uses
                // Y 64.
                if (index >= blockList.size()) {
                    if (pending > 0) return; // waits for the LogBlock answers
                    int min = blockList.stream().mapToInt(Block::getY).min().getAsInt();
                    Location sapl = blockList.get(0).getLocation().clone();
                    sapl.setY(min);

                    if (TreeCapitator.getInstance().getConfigStorage().getBool("plant-sapling")) {
                        plantSapling(material);
                    }

                    TreeCapitator.getInstance().getServer().getPluginManager()
                            .callEvent(new TreeChopEvent(player, count, material, sapl));
                    // Cancelling the timer means this finish step runs only once.
                    cancel();
                    return;
                }

                Block block = blockList.get(index);
                index++;

                // Логика прочности инструмента
                ItemMeta meta = itemOnHand.getItemMeta();
                if (meta != null && !meta.isUnbreakable()) {
                    int unbreaking = itemOnHand.getEnchantmentLevel(getEnchant());
                    if (unbreaking > 0) {
                        // Unbreaking level n makes damage apply with chance 1/(n+1), so level 3
                        // gives 0.25. With no enchantment, chance keeps its starting value of 1.0
                        // and every log costs durability.
                        chance = 1.0 / (unbreaking + 1);
                    }

                    if (random.nextDouble() <= chance) {
                        // Stops the whole felling when the damage can't be read or when adding dur
                        // would pass the material's maximum. For example, 1561 + 1 > 1561 on a
                        // diamond axe. The remaining blocks stay standing and the finish step with
                        // its TreeChopEvent never runs.
                        if (ItemUtil.getDamage(itemOnHand) == null ||
                                ItemUtil.getDamage(itemOnHand) + dur > itemOnHand.getType().getMaxDurability()) {
                            cancel();
                            return;
                        }
                        ItemUtil.damageItem(itemOnHand, dur, true);
                    }
                }

                // Проверка через LogBlock
                if (TreeCapitator.getInstance().getLogblock().isInjected()) {
                    // pending goes up before the query and comes down on the main thread in
                    // whenComplete, on success or failure. The break task is scheduled before the
                    // decrement task, so count is already updated when pending drops.
                    pending++;
                    LogBlock.getLogBlockApi().getLastLogAtLocationAsync(
                            block.getWorld().getName(),
                            block.getX(),
                            block.getY(),
                            block.getZ()
                    ).thenAcceptAsync(logEntry -> {
                        boolean placedByPlayer = logEntry != null &&
                                logEntry.getAction().equals(LogEntry.BlockAction.PLACE);

                        // Blocks that the log records as placed are neither broken nor counted.
                        if (placedByPlayer) return; // Не выполняем для построек

                        // Ломаем блок в основном потоке
                        Bukkit.getScheduler().runTask(TreeCapitator.getInstance(), () -> {
                            // World changes are made on the main thread, so the async callback
                            // hands the break back through runTask.
                            processBlockBreak(block, player, itemOnHand);
                            count++;
                        });
                    }).whenComplete((v, e) -> Bukkit.getScheduler().runTask(TreeCapitator.getInstance(), () -> pending--));
                }
                else {
                    // Without the block log, each listed block is broken straight away on its own
                    // tick.
                    processBlockBreak(block, player, itemOnHand);
                    count++;
                }
            }
        }.runTaskTimer(TreeCapitator.getInstance(), 0L, 2L);
    }

    /**
     * Breaks one log in this order: particles, then leaves in the cube of radius leavesfindradius
     * around it, then a BREAK log entry when available, and last the log itself through the tool,
     * followed by a wood-break sound.
     */
    private void processBlockBreak(Block block, Player player, ItemStack tool) {
        playEffect(block);

        // Ломаем листву в радиусе
        for (int x = block.getX() - leavesfindradius; x <= block.getX() + leavesfindradius; x++) {
            for (int y = block.getY() - leavesfindradius; y <= block.getY() + leavesfindradius; y++) {
                for (int z = block.getZ() - leavesfindradius; z <= block.getZ() + leavesfindradius; z++) {
                    Block bl = block.getWorld().getBlockAt(x, y, z);

                    // Если LogBlock доступен - проверяем историю
                    if (TreeCapitator.getInstance().getLogblock().isInjected()) {
                        // Each of the (2r+1)³ positions gets its own async history query, for
                        // example 343 queries per log at radius 3. A position is left alone only
                        // when its last action was a PLACE of a material in the leaves list.
                        DbStorage.getLastActionAtLocationAsync(bl.getWorld().getName(),
                                        bl.getX(), bl.getY(), bl.getZ())
                                .thenAcceptAsync(leafEntry -> {
                                    boolean placedLeaf = leafEntry != null &&
                                            leafEntry.getAction().equals(LogEntry.BlockAction.PLACE) &&
                                            TreeCapitator.getInstance().getLeaves().contains(leafEntry.getMaterial());

                                    if (!placedLeaf) {
                                        // The type is checked again on the main thread because the
                                        // block may have changed while the query ran. The leaves
                                        // list also holds wart blocks, so those are cleared on
                                        // this path.
                                        Bukkit.getScheduler().runTask(TreeCapitator.getInstance(),
                                                () -> { if (TreeCapitator.getInstance().getLeaves().contains(bl.getType())) bl.breakNaturally(); });
                                    }
                                });
                    } else {
                        // Фолбек для сервера без LogBlock (ломаем всю лиственную плоть)
                        if (bl.getType().name().toLowerCase().endsWith("_leaves")) {
                            // Only names ending in _leaves match here, so wart blocks are not
                            // cleared when the block log is absent.
                            bl.breakNaturally();
                        }
                    }
                }
            }
        }

        // Логирование
        if (TreeCapitator.getInstance().getLogblock().isInjected()) {
            // The entry is written before the block is broken, while getType() still returns the
            // log material.
            LogBlock.getLogBlockApi().addLogEntry(new LogEntry(
                    player.getUniqueId(),
                    block.getX(),
                    block.getY(),
                    block.getZ(),
                    block.getWorld().getName(),
                    LogEntry.BlockAction.BREAK,
                    block.getType(),
                    System.currentTimeMillis()
            ));
        }

        // Ломаем блок
        block.breakNaturally(tool);
        block.getWorld().playSound(block.getLocation(), Sound.BLOCK_WOOD_BREAK, 1F, 1F);
    }

    public List<Block> getBlockList() {
        return blockList;
    }

    public void plantSapling(Material material) {
        // Trees of two or fewer blocks get no sapling.
        if (getBlockList().isEmpty() || getBlockList().size() <= 2) return;

        // Блоки, под которыми есть подходящая земля
        final List<Block> growableBlocks = getBlockList().stream()
                .filter(block -> {
                    // Проверка наличия земли под блоком
                    Block down = block.getRelative(BlockFace.DOWN);
                    Material type = down.getType();
                    // A listed block qualifies only if the block directly below it is one of these
                    // soil materials.
                    return type == Material.GRASS_BLOCK ||
                            type == Material.DIRT ||
                            type == Material.COARSE_DIRT ||
                            type == Material.PODZOL ||
                            type == Material.ROOTED_DIRT ||
                            type == Material.MUD ||
                            type == Material.MYCELIUM ||
                            type == Material.MOSS_BLOCK;
                })
                .toList();

        // Delayed by 40 ticks, which is two seconds at 20 ticks per second.
        new BukkitRunnable() {
            @Override
            public void run() {
                // The limit is read from config again on each loop check. A limit of zero or less
                // plants nothing.
                for (int i = 0; i < growableBlocks.size() &&
                        i < TreeCapitator.getInstance().getConfigStorage()
                                .getInt("max-plant-sapling-count"); i++) {
                    Block block = growableBlocks.get(i);

                    // Упрощенное определение типа саженца
                    String type = material.name()
                            .replace("STRIPPED_", "")
                            .replace("LOG", "") + "SAPLING";

                    // The sapling name is the wood type with STRIPPED_ and LOG removed and SAPLING
                    // appended, so OAK_LOG and STRIPPED_OAK_LOG both give OAK_SAPLING. A name with
                    // no matching constant, such as CRIMSON_STEMSAPLING, makes valueOf throw. The
                    // throw is caught and logged, and the block stays as it is.
                    try {
                        block.setType(Material.valueOf(type));
                    } catch (Exception e) {
                        Bukkit.getLogger().warning("not found block type " + type);
                    }
                }
            }
        }.runTaskLater(TreeCapitator.getInstance(), 40L);
    }

    /**
     * Spawns five particles of the player's chosen effect near the block's corner location. Each
     * offset component falls in [-0.5, 1.0), because nextFloat()*1.5 spans [0, 1.5). Nothing
     * spawns when the player has no effect set. Calling getPlayerConfig also stores a new entry
     * for a player who has none.
     */
    public void playEffect(Block block) {
        Random random = new Random();
        if (TreeCapitator.treeCapitator.getPlayerConfig(player).treecuteEffect != null) {
            for (int i = 0; i < 5; i++) {
                float x = (float) (-0.5 + (random.nextFloat() * 1.5));
                float y = (float) (-0.5 + (random.nextFloat() * 1.5));
                float z = (float) (-0.5 + (random.nextFloat() * 1.5));

                Location spawnloc = new Location(block.getWorld(), block.getLocation().getX() + x,
                        block.getLocation().getY() + y,
                        block.getLocation().getZ() + z);

                block.getLocation().getWorld().spawnParticle(TreeCapitator.treeCapitator.
                                getPlayerConfig(player).treecuteEffect,
                        spawnloc, 1, 0.3, 0.6, 0.3);
            }
        }
    }
}
