package menus;

import android.content.Context;

import androidx.appcompat.view.menu.MenuBuilder;

/** AppCompat's MenuBuilder; its root menu is one too. */
public class PopupMenuBuilder extends MenuBuilder {
    public PopupMenuBuilder(Context context) {
        super(context);
    }

    @Override
    public PopupMenuBuilder getRootMenu() {
        return (PopupMenuBuilder) super.getRootMenu();
    }
}
