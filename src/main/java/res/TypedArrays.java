/*
 * Static helper that is never instantiated. obtain passes its arguments to
 * TypedArrayUtils.obtainAttributes, and the caller must recycle the returned TypedArray.
 */
package res;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.core.content.res.TypedArrayUtils;

/** Reads attributes with or without a theme (AndroidX TypedArrayUtils). */
public final class TypedArrays {
    private TypedArrays() {
    }

    public static TypedArray obtain(Resources res, Resources.Theme theme, AttributeSet attrs, int[] styleable) {
        return TypedArrayUtils.obtainAttributes(res, theme, attrs, styleable);
    }
}
