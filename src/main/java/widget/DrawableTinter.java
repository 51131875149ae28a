package widget;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

/** Applies a tint to a drawable for the view's current state; no tint clears the colour filter. */
public final class DrawableTinter {
    private DrawableTinter() {
    }

    public static void tintDrawable(Drawable drawable, TintSpec tint, int[] state) {
        if (!tint.hasTintList && !tint.hasTintMode) {
            drawable.clearColorFilter();
            return;
        }
        ColorStateList list = tint.hasTintList ? tint.tintList : null;
        PorterDuff.Mode mode = tint.hasTintMode ? tint.tintMode : PorterDuff.Mode.SRC_IN;
        drawable.setColorFilter(list == null || mode == null ? null
                : new PorterDuffColorFilter(list.getColorForState(state, 0), mode));
    }
}
