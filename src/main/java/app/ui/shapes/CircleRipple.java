/*
 * Draws a circular target for an anchored tooltip, centred on the anchor view in the content
 * view's coordinates. measure builds the scaled circle path that both painting and contains use,
 * while updateHalo sets the radius and alpha of an optional halo drawn behind it. The shape's
 * paint alpha starts from the colour's own alpha and is faded on each measure call.
 */
package app.ui.shapes;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.View;

import tooltip.AnchoredShape;
import tooltip.TooltipConfig;

/**
 * Circular tooltip target. layoutAround places it on the anchor and measure builds the scaled path that draw paints, so
 * measure must run before draw.
 */
public final class CircleRipple extends AnchoredShape {
    /**
     * center and bounds must be non-null before layoutAround runs, because it writes into them
     * rather than allocating new objects.
     */
    public PointF center;
    public int alpha;
    public int haloAlpha;
    public Path path;
    /**
     * Unscaled radius. bounds span it around center, and measure and updateHalo multiply it by
     * their scale factors.
     */
    public float baseRadius;
    public float radius;
    public float haloRadius;
    public RectF bounds;
    public Paint paint;

    @Override
    public void layoutAround(TooltipConfig config, View anchor, int contentLoc[]) {
        final int[] location = new int[2];
        anchor.getLocationInWindow(location);
        // Anchor centre in content coordinates, found as the anchor's window position minus the
        // content's, plus half the size. width/2 is integer division, so a width of 41 adds 20.
        final float centerX = anchor.getWidth() / 2 + (location[0] - contentLoc[0]);
        final float centerY = anchor.getHeight() / 2 + (location[1] - contentLoc[1]);
        PointF center = this.center;
        center.x = centerX;
        center.y = centerY;
        RectF bounds = this.bounds;
        bounds.left = centerX - this.baseRadius;
        bounds.top = centerY - this.baseRadius;
        bounds.right = centerX + this.baseRadius;
        bounds.bottom = centerY + this.baseRadius;
    }

    @Override
    public void setColor(int color) {
        final Paint paint = this.paint;
        paint.setColor(color);
        this.haloAlpha = Color.alpha(color);
        paint.setAlpha(haloAlpha);
    }

    @Override
    public void measure(TooltipConfig config, float scale, float curveHeight) {
        // Fades the main shape by curveHeight: a colour alpha of 200 with curveHeight 0.5 gives a
        // paint alpha of 100.
        paint.setAlpha((int) (haloAlpha * curveHeight));
        radius = baseRadius * scale;
        path = new Path();
        path.addCircle(center.x, center.y, radius, Path.Direction.CW);
    }

    @Override
    public void updateHalo(float haloScale, float haloAlpha) {
        this.haloRadius = baseRadius * haloScale;
        // Halo alpha comes from the inherited baseHaloAlpha, not from the colour alpha kept in the
        // haloAlpha field.
        this.alpha = (int) (baseHaloAlpha * haloAlpha);
    }

    @Override
    public boolean contains(float x, float y) {
        return uk.co.samuelwall.materialtaptargetprompt.extras.PromptUtils.isPointInCircle(x, y, center, radius);
    }

    @Override
    public RectF getBounds() {
        return bounds;
    }

    @Override
    public PointF getEdgePoint(float handlePos, float offsetPos) {
        // The radius is the full bounds width, which is twice baseRadius, plus offsetPos.
        // handlePos is an angle in degrees that starts pointing right and, because y grows
        // downward, turns clockwise on screen.
        final float r = bounds.width() + offsetPos;
        final float centerX = bounds.centerX();
        double degrees = handlePos;
        return new PointF(centerX + r * (float) Math.cos(Math.toRadians(degrees)), bounds.centerY() + r * (float) Math.sin(Math.toRadians(degrees)));
    }

    @Override
    public Path getPath() {
        return path;
    }

    @Override
    public void draw(Canvas canvas) {
        if (drawHalo) {
            final Paint paint = this.paint;
            final int prevAlpha = paint.getAlpha();
            final int color = paint.getColor();
            // A colour value of 0 is swapped for white while the halo is drawn. Colour and alpha
            // are then restored, so the main path keeps its own.
            if (color == 0) paint.setColor(Color.WHITE);
            paint.setAlpha(alpha);
            canvas.drawCircle(center.x, center.y, haloRadius, paint);
            paint.setColor(color);
            paint.setAlpha(prevAlpha);
        }
        // path is null until measure runs.
        canvas.drawPath(path, paint);
    }
}
