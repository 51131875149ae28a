/*
 * Lays out and draws a tooltip's title and subtitle as static text layouts. measure picks a wrap
 * width from the config and the container, then buildLayouts rebuilds both layouts. draw paints
 * them at offsets held in public fields that are set from outside this class. contains uses a
 * bounds rectangle that is set the same way.
 */
package tooltip;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import uk.co.samuelwall.materialtaptargetprompt.extras.PromptUtils;

public final class TextLayer implements Layer {
    public StaticLayout titleLayout;
    public StaticLayout subtitleLayout;
    public TextPaint titlePaint, subtitlePaint;
    public Layout.Alignment titleAlignment, subtitleAlignment;
    public float offsetY, leftX, offsetX, subtitleOffsetX, subtitleOffsetY, subtitleGapX;
    public RectF bounds;
    public boolean hasBounds;
    public Rect margins;
    @Override
    public void measure(final TooltipConfig config, final float offsetX, final float offsetY) {
        final float maxWidth = config.maxWidth;

        // The margins are used only when hasBounds is set; otherwise the container width limits
        // the text.
        final Rect margins = hasBounds ? this.margins : null;
        final int winW = config.owner.getContainerView().getWidth();
        final int rightX = margins != null ? margins.right - margins.left : winW;

        // The width is the smaller of maxWidth and the available width minus padding on both
        // sides, but never below 80. With a 1080 container, padding 40 and maxWidth 600, that is
        // min(600, 1000) = 600. With a 100-wide container it becomes max(80, 20) = 80.
        final float finalWidth = Math.max(80f, Math.min(maxWidth, rightX - config.padding * 2f));
        buildLayouts(config, finalWidth, offsetY);
    }

    // Draws the title, then the subtitle below it.
    @Override
    public void draw(Canvas canvas) {
        // Neither translation is undone here, so the canvas stays shifted after draw returns, and
        // callers need to save and restore it around the call.
        canvas.translate(leftX - offsetX, offsetY);
        if (titleLayout != null) titleLayout.draw(canvas);
        if (subtitleLayout != null) {
            // The horizontal shift cancels the title's offset and then moves by subtitleOffsetX
            // minus subtitleGapX. The vertical shift adds subtitleOffsetY below the title's
            // origin.
            canvas.translate(
                    -(leftX - offsetX) + subtitleOffsetX - subtitleGapX,
                    subtitleOffsetY
            );
            subtitleLayout.draw(canvas);
        }
    }

    @Override
    public boolean contains(float x, float y) {
        // Returns false until bounds has been assigned.
        return bounds != null && bounds.contains(x, y);
    }

    // Creates text layouts for title and subtitle with the given width and alignment settings.
    public void buildLayouts(final TooltipConfig config, final float finalWidth, final float offsetX) {
        // A missing title or subtitle leaves its layout null, and draw skips null layouts.
        titleLayout = config.title != null
                ? PromptUtils.createStaticTextLayout(config.title, titlePaint, (int) finalWidth, titleAlignment, offsetX)
                : null;
        subtitleLayout = config.subtitle != null
                ? PromptUtils.createStaticTextLayout(config.subtitle, subtitlePaint, (int) finalWidth, subtitleAlignment, offsetX)
                : null;
    }
}
