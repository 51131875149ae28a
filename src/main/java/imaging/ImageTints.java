/*
 * Thin static wrappers that set an ImageView's tint list and tint mode through AndroidX
 * ImageViewCompat.
 */
package imaging;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.widget.ImageView;

import androidx.core.widget.ImageViewCompat;

/** An image view's tint (AndroidX ImageViewCompat). */
public final class ImageTints {
    /**
     * Private constructor, so the class is only used through its static methods.
     */
    private ImageTints() {
    }

    public static void setTintList(ImageView view, ColorStateList tint) {
        ImageViewCompat.setImageTintList(view, tint);
    }

    public static void setTintMode(ImageView view, PorterDuff.Mode mode) {
        ImageViewCompat.setImageTintMode(view, mode);
    }
}
