package tooltip;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.View;

/**
 * baseHaloAlpha and drawHalo are assigned by TooltipConfig.build.
 */
public abstract class AnchoredShape implements Layer {
    public int baseHaloAlpha;
    public boolean drawHalo;

    // Positions the shape for the given config, anchor view and anchor location.
    public abstract void layoutAround(TooltipConfig config, View anchor, int[] anchorLocation);

    /** Returns the corner of the bounds, grown by desiredH, that lies in the quadrant of the given angle. */
    public PointF getEdgePoint(final float angle, final float desiredH) {
        final RectF bounds = getBounds();

        final float rad = (float) Math.toRadians(angle);
        final float sinA = (float) Math.sin(rad);
        final float cosA = (float) Math.cos(rad);

        // Dividing by ±2 adds or subtracts half of the grown size. For example, a width of 100
        // centred at 50 with desiredH 20 and positive cosine gives x = 50 + 60 = 110.
        final float hs = cosA > 0 ? 2 : -2;
        final float x = bounds.centerX() + (bounds.width() + desiredH) / hs;
        final float vs = sinA > 0 ? 2 : -2;
        final float y = bounds.centerY() + (bounds.height() + desiredH) / vs;

        return new PointF(x, y);
    }

    // Returns the shape’s path.
    public abstract Path getPath();

    // Returns the shape’s bounding box.
    public abstract RectF getBounds();

    public abstract void setColor(int color);

    public abstract void updateHalo(float scale, float alpha);
}
