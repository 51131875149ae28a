package app.toolbar;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.widget.Toolbar;

/** A toolbar's menu state: the item whose action view is expanded now, or null. */
public final class ToolbarMenu {
    public final MenuItemImpl expandedItem;

    public ToolbarMenu(Toolbar toolbar) {
        this.expandedItem = ((MenuBuilder) toolbar.getMenu()).getExpandedItem();
    }
}
