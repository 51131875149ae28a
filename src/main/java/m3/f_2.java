// Scrambled name of the icon drawable builder (materialiconlib's MaterialDrawableBuilder) that the copied code
// calls; forwards to the app's icons.IconBuilder.
package m3;

import android.content.Context;
import android.graphics.drawable.Drawable;

import icons.IconBuilder;
import icons.IconType;

public class f_2 extends IconBuilder {
    /** The icon to draw. */
    public IconType d = IconType.DEFAULT_ICON;

    public f_2(Context context) {
        super(context);
    }

    /** setColor. */
    public void i(int color) {
        setColor(color);
    }

    /** setSizeDp. */
    public void j(int sizeDp) {
        setSize(sizeDp);
    }

    /** build. */
    public Drawable a() {
        icon = d;
        return build();
    }
}
