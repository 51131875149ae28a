// Stand-in for material-icon-lib's MaterialIconView (net.steamcrafted:materialiconlib, not served here):
// an image view that shows a plain placeholder icon (a ring in the view's tint colour) in place of the
// Material Design glyph.
package net.steamcrafted.materialiconlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class MaterialIconView extends AppCompatImageView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MaterialIconView(Context context) {
        super(context);
    }

    public MaterialIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaterialIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getDrawable() != null) {
            super.onDraw(canvas);
            return;
        }
        float d = getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * d);
        paint.setColor(getImageTintList() != null ? getImageTintList().getDefaultColor() : Color.GRAY);
        float r = Math.min(getWidth(), getHeight()) / 2f - 3 * d;
        if (r > 0) canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, paint);
    }
}
