package menus;

/** One menu showing in a cascading popup. */
public class MenuInfo {
    public PopupMenuBuilder menu;
}
