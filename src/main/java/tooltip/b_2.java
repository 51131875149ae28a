package tooltip;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.View;

/**
 * AnchoredShape under the short member names the focal shapes in app.ui.shapes override: each
 * AnchoredShape member calls its short-named one. a = animated, b = duration, copied in before use.
 */
public abstract class b_2 extends AnchoredShape {
    public boolean a;
    public int b;

    public abstract void g(c_2 config, View anchor, int[] contentLocation);

    public abstract void h(int color);

    public abstract void a(c_2 config, float scale, float alpha);

    public abstract void i(float haloScale, float haloAlpha);

    public abstract boolean b(float x, float y);

    public abstract void c(Canvas canvas);

    public abstract RectF e();

    public abstract Path f();

    public PointF d(float angle, float desiredH) {
        return super.getEdgePoint(angle, desiredH);
    }

    private void sync() {
        a = animated;
        b = duration;
    }

    @Override
    public void layoutAround(TooltipConfig config, View anchor, int[] anchorLocation) {
        sync();
        g(config, anchor, anchorLocation);
    }

    @Override
    public void measure(TooltipConfig config, float offsetX, float offsetY) {
        sync();
        a(config, offsetX, offsetY);
    }

    @Override
    public void draw(Canvas canvas) {
        sync();
        c(canvas);
    }

    @Override
    public boolean contains(float x, float y) {
        return b(x, y);
    }

    @Override
    public PointF getEdgePoint(float angle, float desiredH) {
        return d(angle, desiredH);
    }

    @Override
    public Path getPath() {
        return f();
    }

    @Override
    public RectF getBounds() {
        return e();
    }

    @Override
    public void setGravity(int gravity) {
        h(gravity);
    }

    @Override
    public void setOffset(float x, float y) {
        sync();
        i(x, y);
    }
}
