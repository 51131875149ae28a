/*
 * Draws a rounded-rectangle tooltip target around the anchor view. layoutAround stores the anchor
 * rect grown by an 8dp inset, together with the anchor's centre. measure and updateHalo scale that
 * outline about the centre into bounds and haloBounds, which are used for painting, hit testing
 * and the halo. The 2dp corner radii and the inset are computed once, from the system display
 * density, in the constructor.
 */
package app.ui.shapes;

import android.content.res.Resources;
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
 * Rounded rectangle target. outline is fixed by layoutAround, while bounds and haloBounds are scaled from it
 * on each frame.
 */
public final class RoundRectShape extends AnchoredShape {
    public final Paint paint = new Paint();
    public final RectF outline;
    public final RectF bounds;
    public Path path;
    public int alpha;
    public final PointF center;
    public final RectF haloBounds;

    public final float cornerX;
    public final float cornerY;
    public final float inset;

    public RoundRectShape() {
        paint.setAntiAlias(true);
        outline = new RectF();
        bounds = new RectF();
        center = new PointF();
        haloBounds = new RectF();
        // The system density is used rather than a Context, so at density 3 the corners are 6px
        // and the inset is 24px.
        final float dp = Resources.getSystem().getDisplayMetrics().density;
        cornerX = dp * 2;
        cornerY = cornerX;
        inset = dp * 8;
    }

    @Override
    public void layoutAround(TooltipConfig config, View anchor, int contentLoc[]) {
        final int[] location = new int[2];
        anchor.getLocationInWindow(location);
        final float left = location[0] - contentLoc[0];
        final float top = location[1] - contentLoc[1];
        final int width = anchor.getWidth();
        final int height = anchor.getHeight();
        // outline is the anchor view's rect grown by the inset on every side
        outline.left = left - inset;
        outline.top = top - inset;
        outline.right = width + left + inset;
        outline.bottom = height + top + inset;
        // width/2 and height/2 are integer divisions, so odd sizes round the centre down.
        center.x = left + width / 2;
        center.y = top + height / 2;
    }

    @Override
    public void setColor(int color) {
        paint.setColor(color);
        paint.setAlpha(Color.alpha(color));
    }

    @Override
    public void updateHalo(float frac_radius, float frac_alpha) {
        // The halo rect is the fixed outline scaled by frac_radius about the centre, and its alpha
        // uses the inherited baseHaloAlpha.
        uk.co.samuelwall.materialtaptargetprompt.extras.PromptUtils.scale(center, outline, haloBounds, frac_radius, true);
        alpha = (int) (baseHaloAlpha * frac_alpha);
    }

    @Override
    public void measure(TooltipConfig config, float scale, float curveHeight) {
        // bounds is rebuilt from the unchanging outline on every call, so scale factors do not
        // compound across frames.
        uk.co.samuelwall.materialtaptargetprompt.extras.PromptUtils.scale(center, outline, bounds, scale, true);
        path = new Path();
        path.addRoundRect(bounds, cornerY, cornerX, Path.Direction.CW);
    }

    @Override
    public boolean contains(float x, float y) {
        // Hit testing uses the scaled bounds, while getBounds reports the unscaled outline.
        return bounds.contains(x, y);
    }

    @Override
    public RectF getBounds() {
        return outline;
    }

    @Override
    public Path getPath() {
        return path;
    }

    @Override
    public void draw(Canvas canvas) {
        final Paint paint = this.paint;
        if (drawHalo) {
            final int prevAlpha = paint.getAlpha();
            final int color = paint.getColor();
            // A colour value of 0 is swapped for white for the halo only. Colour and alpha are
            // restored before the main path is drawn.
            if (color == 0) paint.setColor(Color.WHITE);
            paint.setAlpha(alpha);
            canvas.drawRoundRect(haloBounds, cornerY, cornerX, paint);
            paint.setColor(color);
            paint.setAlpha(prevAlpha);
        }
        canvas.drawPath(path, paint);
    }
}
