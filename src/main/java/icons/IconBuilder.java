package icons;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.RectShape;

/**
 * Makes the drawable of an icon in a colour and a size in dp. No icon font is bundled, so each icon
 * is a plain placeholder shape: round for one half of the icons, square for the other.
 */
public class IconBuilder {

    private final Context context;
    public IconType icon = IconType.DEFAULT_ICON;
    public int color = 0xFF000000;
    public int size = 24;

    public IconBuilder(Context context) {
        this.context = context;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setSize(int sizeDp) {
        this.size = sizeDp;
    }

    public IconBuilder color(int color) {
        setColor(color);
        return this;
    }

    public IconBuilder size(int sizeDp) {
        setSize(sizeDp);
        return this;
    }

    public IconBuilder sizeDp(int sizeDp) {
        setSize(sizeDp);
        return this;
    }

    public Drawable toDrawable() {
        return build();
    }

    public Drawable build() {
        ShapeDrawable drawable = new ShapeDrawable(icon.ordinal() % 2 == 0 ? new OvalShape() : new RectShape());
        int pixels = Math.round(size * context.getResources().getDisplayMetrics().density);
        drawable.setIntrinsicWidth(pixels);
        drawable.setIntrinsicHeight(pixels);
        drawable.getPaint().setColor(color);
        return drawable;
    }
}
