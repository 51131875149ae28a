package app.navigation;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;

/** A bottom navigation bar's menu and the presenter its item clicks are performed with. */
public final class MenuPresenterHolder {
    public final MenuBuilder menu;
    public final MenuPresenter presenter;

    public MenuPresenterHolder(MenuBuilder menu, MenuPresenter presenter) {
        this.menu = menu;
        this.presenter = presenter;
    }
}
