package widgets;

import android.view.MenuItem;

import menus.ActionMenuItem;
import menus.PopupMenuBuilder;

/** Told when the pointer enters or leaves a menu item. */
public interface ItemHoverListener {
    void dispatchMenuItemDelayed(PopupMenuBuilder menu, ActionMenuItem item);

    void onMenuItemCancelled(PopupMenuBuilder menu, MenuItem item);
}
