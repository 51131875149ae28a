package widget;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

/** A tint to apply to a drawable: a colour list, a blend mode, or both. */
public final class TintSpec {
    public ColorStateList tintList;
    public PorterDuff.Mode tintMode;
    public boolean hasTintList;
    public boolean hasTintMode;
}
