package menus;

import android.view.MenuItem;

/** An item of a cascading popup menu. */
public interface ActionMenuItem extends MenuItem {
}
