package widget;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.DrawableUtils;

/** AppCompat's drawable helpers (DrawableUtils). */
public final class DrawableFixes {
    private DrawableFixes() {
    }

    /** Only API 21's vector drawables needed a tinting fix; on the API levels this app runs on there is nothing to do. */
    public static void fixDrawable(Drawable drawable) {
    }

    public static PorterDuff.Mode parseTintMode(int value, PorterDuff.Mode defaultMode) {
        return DrawableUtils.parseTintMode(value, defaultMode);
    }
}
