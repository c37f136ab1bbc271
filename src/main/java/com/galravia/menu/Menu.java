package com.galravia.menu;

import com.galravia.menu.buttons.TextButton;
import com.galravia.utils.MinecraftColor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

/**
 * Also acts as the inventory's holder, so the holder of a clicked inventory leads back to this
 * menu.
 */
public abstract class Menu implements InventoryHolder {

    public interface OpenInventoryAction{
        void open(Player player);
    }


    public interface ClickAction {
        /**
         * Выполняется при клике на кнопку
         *
         * @param player Игрок. Который кликнул
         */
        void click(Player player, InventoryClickEvent event);
    }


    public interface GlobalAction {
        /**
         * Выполняется при клике на кнопку
         *
         * @param player Игрок. Который кликнул
         */
        void click(Player player, InventoryClickEvent event);

    }

    public interface TopInventoryClick {
        /**
         * Событие клика
         *
         * @param player Кто кликнул
         * @param event  оригинальное событие
         */
        void click(Player player, InventoryClickEvent event);
    }

    public interface BottomInventoryClick {
        /**
         * Событие клика
         *
         * @param player Кто кликнул
         * @param event  оригинальное событие
         */
        void click(Player player, InventoryClickEvent event);
    }

    public interface CloseInventoryAction {
        void close(Player player, InventoryCloseEvent event);
    }


    String title;
    Inventory inventory;
    int size;
    OpenInventoryAction openAction;
    GlobalAction globalAction;
    TopInventoryClick topInventoryClick;
    BottomInventoryClick bottomInventoryClick;
    CloseInventoryAction closeInventoryAction;

    private final static List<Menu> openedMenus = new ArrayList<>();


    /**
     * Players currently viewing this menu. open() adds the player and close() removes them.
     */
    List<Player> viewers = new ArrayList<>();

    /**
     * Buttons keyed by slot index. The same index is used for the item placed in the inventory.
     */
    HashMap<Integer, MenuSlot> buttonHashMap = new HashMap<>();

    Player owner;

    Menu backmenu;

    /**
     * @param title Название меню
     * @param size  сколько строчек
     */
    public Menu(String title, int size) {
        this.title = MinecraftColor.format(title);
        // The holder is this menu. The size is in rows of 9 slots.
        inventory = Bukkit.createInventory(this, size * 9, this.title);
        backmenu = null;

        this.size = size;

    }

    /**
     * @param title    Название меню
     * @param size     сколько строчек
     * @param backmenu меню, в которое будет перемещат при нажатии кнопки "назад"
     */
    public Menu(String title, int size, Menu backmenu) {
        // A menu built this way can get a working back button from addBackButton().
        this(title, size);
        this.backmenu = backmenu;
    }

    public Menu(String title, int size,Player player) {
        this(title,size);
        this.owner = player;
        this.backmenu = null;
    }

    public abstract void setItems();



    /**
     * Добавить объект с клик ивентом
     *
     * @param slotid   положение в инветаре
     * @param menuSlot объект
     */
    public void addSlot(int slotid, MenuSlot menuSlot) {
        // A second call for the same slot replaces both the action and the item shown.
        buttonHashMap.put(slotid, menuSlot);
        inventory.setItem(slotid, menuSlot.getButton().getItem());
    }


    /**
     * Открыть меню игроку
     *
     * @param p Игрок
     */
    public void open(Player p) {
        // The open hook runs before the inventory is cleared and refilled. Items it sets directly
        // are wiped by the clear.
        viewers.add(p);
        if (openAction != null) openAction.open(p);
        // Items are rebuilt on every open, so setItems() must add every button again each time.
        inventory.clear();
        setItems();//вставляем все кнопки
        p.openInventory(inventory);
        openedMenus.add(this);
    }

    /**
     * Удалить игрока из смотрящих, когда он закрывает инвентарь
     *
     * @param p Игрок
     */
    public void close(Player p) {
        // Removes the player from the viewers and openedMenus. The inventory window itself is not
        // closed here.
        viewers.remove(p);
        openedMenus.remove(this);
    }

    public BottomInventoryClick getBottomInventoryClick() {
        return bottomInventoryClick;
    }

    public void setBottomInventoryClick(BottomInventoryClick bottomInventoryClick) {
        this.bottomInventoryClick = bottomInventoryClick;
    }

    public TopInventoryClick getTopInventoryClick() {
        return topInventoryClick;
    }

    public void setTopInventoryClick(TopInventoryClick topInventoryClick) {
        this.topInventoryClick = topInventoryClick;
    }

    public OpenInventoryAction getOpenAction() {
        return openAction;
    }

    public void setOpenAction(OpenInventoryAction openAction) {
        this.openAction = openAction;
    }

    public GlobalAction getGlobalAction() {
        return globalAction;
    }

    public void setGlobalAction(GlobalAction globalAction) {
        this.globalAction = globalAction;
    }

    public CloseInventoryAction getCloseInventoryAction() {
        return closeInventoryAction;
    }

    public void setCloseInventoryAction(CloseInventoryAction closeInventoryAction) {
        this.closeInventoryAction = closeInventoryAction;
    }

    /**
     * Получение кому открыт данный экзепляр
     *
     * @return Список игроков, который открыли данное меню
     */
    public List<Player> getViewers() {
        // This is the live list, so changes made through it change the menu's viewers.
        return viewers;
    }


    /**
     * Получить экшен для клика
     *
     * @param slot место, куда было нажатие
     * @return экшен кнопки в этом слоте
     */

    public ClickAction getClickAction(int slot) {
        return buttonHashMap.containsKey(slot) ? buttonHashMap.get(slot).clickAction : null;
    }

    /**
     * Shows the slot's current button item again, or empties the slot when it has no button.
     */
    public void updateSlot(int slot) {
        MenuSlot menuSlot = getMenuSlot(slot);
        if (menuSlot != null) {
            getInventory().setItem(slot, menuSlot.getButton().getItem());
        } else {
            getInventory().setItem(slot, null);
        }
    }

    public MenuSlot getMenuSlot(int slot) {
        return buttonHashMap.getOrDefault(slot, null);
    }

    @Override
    public Inventory getInventory() {
        return inventory;
    }

    /**
     * Добавить кнопку "назад" в экзепляр.
     * При нажатии на которую переоткрывает меню родителя
     *
     * @param slot положение в инвентаре
     * @param item вид кнопки
     */
    public void addBackButton(int slot, ItemStack item) {
        // Does nothing when the menu has no parent menu.
        if (backmenu != null) {
            addSlot(slot, new MenuSlot(new TextButton(item),
                    (p, e) -> {
                        backmenu.open(p);
                        // Cancelling the click keeps the player from taking the button item.
                        e.setCancelled(true);
                    }));
        }
    }

    public Player getOwner() {
        return owner;
    }

    /**
     * Закрыть все открытые меню
     */
    public static void closeMenus() {
        for (Menu menu : new ArrayList<>(openedMenus)) {
            new ArrayList<>(menu.getViewers()).forEach(player -> {
                player.closeInventory();
            });
        }
    }

    public void setTitle(String title) {
        this.title = MinecraftColor.format(title);
        // Replaces the inventory with a new, empty one. Players already looking at the old one
        // keep it, and buttons return only on the next open().
        inventory = Bukkit.createInventory(this, size * 9, this.title);
    }


}
