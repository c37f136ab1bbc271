/*
 * Plugin entry point holding the shared state that other code reads through the static
 * getInstance(): config, per-player settings, hook objects for optional plugins, and material
 * lists for allowed axes, blocked trees, logs and leaves. onEnable sets the singleton first, then
 * config, hooks, the config-based lists, listeners, the command and the menu. onDisable saves
 * player data and writes the axe and tree lists back to config. An async task rebuilds a ranking
 * of players by their stored cut count every 1200 ticks.
 */
package com.caltevia;

import com.galravia.Liba;
import com.galravia.inject.InjectPlugin;
import com.galravia.version.VersionChecker;
import com.caltevia.commands.TreeCommands;
import com.caltevia.gui.admin.MainMenu;
import com.caltevia.lang.Config;
import com.caltevia.lang.LoadEffects;
import com.caltevia.lang.UserMenuLang;
import com.caltevia.listener.ChoppedListener;
import com.caltevia.listener.LogBreakEvent;
import com.caltevia.listener.PlaceholderExpansion;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public final class TreeCapitator extends JavaPlugin {

    /**
     * Set in onEnable and null before then, so callers of getInstance(), such as the Tree
     * constructor, need the plugin to be enabled.
     */
    static TreeCapitator treeCapitator;
    /**
     * Per-player settings keyed by UUID, created on demand by getPlayerConfig(Player) and saved in
     * onDisable.
     */
    HashMap<UUID, PlayerConfig> playerConfig = new HashMap<>();
    MainMenu menu;
    Config config;
    List<Material> worked_axes = new ArrayList<>();
    List<Material> blocked_trees = new ArrayList<>();
    InjectPlugin mcmmo;
    InjectPlugin quests;
    InjectPlugin griefprotection;
    InjectPlugin auraskills;
    InjectPlugin logblock;
    InjectPlugin placeholder;
    UserMenuLang userMenuLang;
    LoadEffects loadEffects;
    List<Material> treeblocks = new ArrayList<>();

    /**
     * Nether stem and hyphae names are listed here because they don't match the _LOG/_WOOD name
     * tests in getTreeblocks; STRIPPED_CRIMSON_STEM, for example, contains neither.
     */
    Set<String> additionalTreeBlocks = Set.of(
            "CRIMSON_STEM", "WARPED_STEM",
            "STRIPPED_CRIMSON_STEM", "STRIPPED_WARPED_STEM",
            "CRIMSON_HYPHAE", "WARPED_HYPHAE",
            "STRIPPED_CRIMSON_HYPHAE", "STRIPPED_WARPED_HYPHAE"
    );

    List<Material> leaves = new ArrayList<>();
    Liba liba;
    /**
     * Replaced as a whole by the async updater rather than changed in place.
     */
    private Map<String, Integer> topData = new HashMap<>();
    private VersionChecker checker;

    public static TreeCapitator getInstance() {
        return treeCapitator;
    }

    @Override
    public void onEnable() {
        // Assigned before anything else so that getInstance() is non-null for everything created
        // afterwards.
        treeCapitator = this;
        loadEffects = new LoadEffects();

        liba = new Liba(this);
        config = new Config();
        config.checkStorage();

        userMenuLang = new UserMenuLang(getDataFolder() + File.separator + "gui" + File.separator + "usermenu.yml");
        userMenuLang.checkStorage();

        mcmmo = new InjectPlugin("mcmmo",null);
        quests = new InjectPlugin("quests","com.leonardobishop.quests.bukkit.BukkitQuestsPlugin");
        griefprotection = new InjectPlugin("GriefPrevention",null);
        logblock = new InjectPlugin("LogBlock",null);
        // When LogBlock is absent, the code only logs a warning. Tree then takes the branches that
        // don't check block history.
        if (!logblock.isInjected()) {
            Bukkit.getLogger().warning("\u001B[33mLogBlock isn't injected! \u001B[0m");
            Bukkit.getLogger().warning("\u001B[33mInstall the plugin to improve tree detection \u001B[0m");
            Bukkit.getLogger().warning("\u001B[33mDownload link: \u001B[32mhttps://www.curseforge.com/minecraft/bukkit-plugins/logblocks \u001B[0m");
        }
        auraskills = new InjectPlugin("AuraSkills",null);
        // These loads read config, so they come after config.checkStorage().
        loadWorkedAxe();// load worked axes
        loadBlockedTrees();

        checker = liba.registerVersionChecker(3, "https://modrinth.com/plugin/treetimber");

        liba.registerMetrics(20184);

        placeholder = new InjectPlugin("PlaceholderAPI",null);
        if (placeholder.isInjected()) {
            new PlaceholderExpansion(config).register();
        }

        getInstance().getServer().getPluginManager().registerEvents(new LogBreakEvent(this),
                this); // регистрация ивентов

        getInstance().getServer().getPluginCommand("timber").setExecutor(new TreeCommands(this)); // регистрация команды
        getInstance().getServer().getPluginManager().registerEvents(new ChoppedListener(), this);

        menu = new MainMenu("Timber menu", 3, this);

        startTopUpdater();
        // Leaves are every material whose name ends in _leaves or wart_block, so wart blocks also
        // count as foliage.
        leaves = Arrays.stream(Material.values()).filter(f->f.name().toLowerCase().endsWith("_leaves") || f.name().toLowerCase().endsWith("wart_block")).toList();
        getTreeblocks(); // fills treeblocks for isLog()
    }

    /**
     * Загрузить из конфига все разрешенные топоры и запихнуть в лист
     */
    public void loadWorkedAxe() {
        // Entries starting with # are dropped, and names that Material.getMaterial doesn't
        // recognise are skipped without a message. Each call appends to worked_axes, so calling it
        // again adds duplicates.
        List<String> materials = config.getParamList("worked-axes");
        materials.removeIf(f -> f.startsWith("#"));
        materials.forEach(e -> {
            if (Material.getMaterial(e) != null) {
                worked_axes.add(Material.getMaterial(e));
            }
        });
    }

    /**
     * Загрузить из конфига все заблокированные деревья и запихнуть в лист
     */
    public void loadBlockedTrees() {
        // Uses the same # filtering and unknown-name skipping as loadWorkedAxe, appending to
        // blocked_trees.
        List<String> blocked = config.getParamList("blocked-trees");
        blocked.removeIf(f -> f.startsWith("#"));
        blocked.forEach(e -> {
            if (Material.getMaterial(e) != null) {
                blocked_trees.add(Material.getMaterial(e));
            }
        });
    }

    public boolean isLog(Material material) {
        // Depends on getTreeblocks() having filled treeblocks. Before that the list is empty and
        // every material gives false.
        return treeblocks.contains(material);
    }

    @Override
    public void onDisable() {
        // Player data is saved first. The lists are then stored by enum name, so loadWorkedAxe and
        // loadBlockedTrees can read them back with Material.getMaterial.
        playerConfig.values().forEach(PlayerConfig::saveData);
        config.setParam("worked-axes", worked_axes.stream().map(Enum::name).toList());
        config.setParam("blocked-trees", blocked_trees.stream().map(Enum::name).toList());
        liba.onDisable();
    }

    public Config getConfigStorage() {
        return config;
    }

    public MainMenu getMenu() {
        return menu;
    }

    public Map<UUID, PlayerConfig> getPlayerConfig() {
        return playerConfig;
    }

    public PlayerConfig getPlayerConfig(Player player) {
        // Creates and stores a new PlayerConfig on first access, so a player always gets an entry
        // back.
        if (!playerConfig.containsKey(player.getUniqueId())) {
            playerConfig.put(player.getUniqueId(), new PlayerConfig(player.getName()));
        }
        return playerConfig.get(player.getUniqueId());
    }

    public List<Material> getWorked_axes() {
        return worked_axes;
    }

    public List<Material> getBlocked_trees() {
        return blocked_trees;
    }

    public InjectPlugin getMcmmo() {
        return mcmmo;
    }

    public InjectPlugin getQuests() {
        return quests;
    }

    public UserMenuLang getUserMenuLang() {
        return userMenuLang;
    }

    public VersionChecker getChecker() {
        return checker;
    }

    public InjectPlugin getGriefprotection() {
        return griefprotection;
    }

    public LoadEffects getLoadEffects() {
        return loadEffects;
    }

    public List<Material> getTreeblocks() {


        // Rebuilds the list on every call, so it acts as both the initializer used by onEnable and
        // the getter. A block material counts as a log if its name ends in _LOG, _wood or _planks,
        // is a stripped log or wood, or is in additionalTreeBlocks. For example, OAK_WOOD and
        // OAK_PLANKS match but OAK_SAPLING doesn't.
        treeblocks = Arrays.stream(Material.values())
                .filter(mat ->
                        mat.isBlock() && (
                                mat.name().endsWith("_LOG") ||
                                        mat.name().toLowerCase().endsWith("_wood") ||
                                        mat.name().toLowerCase().endsWith("_planks") ||
                                        mat.name().startsWith("STRIPPED_") &&
                                                (mat.name().contains("_LOG") || mat.name().contains("_WOOD")) ||
                                        additionalTreeBlocks.contains(mat.name())
                        )
                )
                .collect(Collectors.toList());

        return treeblocks;
    }

    private void startTopUpdater() {
        // Runs off the main thread, immediately and then every 1200 ticks. It reads the blockcutes
        // value from each .yml file in playerdata, and a missing value reads as 0.
        Bukkit.getScheduler().runTaskTimerAsynchronously(this, () -> {
            try {
                File dir = new File(getDataFolder(), "playerdata");
                if (!dir.exists()) return;

                Map<String, Integer> newData = new HashMap<>();
                File[] files = dir.listFiles((d, n) -> n.endsWith(".yml"));
                if (files == null) return;

                for (File f : files) {
                    YamlConfiguration cfg = YamlConfiguration.loadConfiguration(f);
                    int amount = cfg.getInt("blockcutes");
                    // The key is the file name with .yml removed.
                    newData.put(f.getName().replace(".yml", ""), amount);
                }

                // Sorted by count, highest first, into a LinkedHashMap so that iteration order is
                // the ranking. The merge function is only there because toMap requires one; the
                // keys come from a map and are already unique.
                topData = newData.entrySet().stream()
                        .sorted((a, b) -> b.getValue().compareTo(a.getValue()))
                        .collect(Collectors.toMap(
                                Map.Entry::getKey,
                                Map.Entry::getValue,
                                (a, b) -> a,
                                LinkedHashMap::new
                        ));

            } catch (Exception e) {
                // Any failure skips this round, and the previous ranking stays in place.
                e.printStackTrace();
            }
        }, 0L, 1200L);
    }

    public Map<String, Integer> getTopData() {
        return topData;
    }

    public InjectPlugin getAuraskills() {
        return auraskills;
    }
    public InjectPlugin getLogblock() {
        return logblock;
    }

    public List<Material> getLeaves() {
        return leaves;
    }
}
