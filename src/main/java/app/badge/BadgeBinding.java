package app.badge;

import android.view.View;

/** Views of the badges screen: a root, b the badge list, c its swipe layout. */
public final class BadgeBinding {
    public final View a;
    public final Object b, c;

    public BadgeBinding(View root, View list, View swipe) {
        this.a = root;
        this.b = list;
        this.c = swipe;
    }
}
