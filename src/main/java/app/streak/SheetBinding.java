package app.streak;

import android.view.View;

import androidx.core.widget.NestedScrollView;

/** Views of the reset bottom sheet: its NestedScrollView root and its header. */
public final class SheetBinding {
    public final View header;
    public final NestedScrollView root;

    public SheetBinding(View header, NestedScrollView root) {
        this.header = header;
        this.root = root;
    }
}
