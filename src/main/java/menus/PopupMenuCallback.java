package menus;

/** Told when a submenu opens and when a menu closes. */
public interface PopupMenuCallback {
    boolean onSubMenuOpened(PopupMenuBuilder menu);

    void onMenuClosed(PopupMenuBuilder menu, boolean allMenusAreClosing);
}
