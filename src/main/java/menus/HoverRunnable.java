package menus;

/**
 * Runs when the pointer has rested on an item: closes the menu after the hovered one, then opens
 * the item's submenu, keeping the menu open.
 */
public final class HoverRunnable implements Runnable {
    public final Object owner;
    public final MenuInfo next;
    public final ActionMenuItem item;
    public final PopupMenuBuilder menu;
    public final int kind;

    public HoverRunnable(Object owner, MenuInfo next, ActionMenuItem item, PopupMenuBuilder menu, int kind) {
        this.owner = owner;
        this.next = next;
        this.item = item;
        this.menu = menu;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (next != null) {
            next.menu.close(false);
        }
        if (item.isEnabled() && item.hasSubMenu()) {
            menu.performItemAction(item, 4);
        }
    }
}
