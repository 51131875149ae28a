package app.badge;

import android.view.View;

/** Views of the badges screen: the root, the badge list and its swipe layout. */
public final class BadgeBinding {
    public final View root;
    public final Object list, swipeRefresh;

    public BadgeBinding(View root, View list, View swipe) {
        this.root = root;
        this.list = list;
        this.swipeRefresh = swipe;
    }
}
