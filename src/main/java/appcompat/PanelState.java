package appcompat;

import menus.PopupMenuBuilder;

/** One feature panel of a window: its feature id and the menu it shows. */
public class PanelState {
    public int featureId;
    public PopupMenuBuilder menu;
}
