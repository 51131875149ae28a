package tooltip;

import android.graphics.Canvas;

/**
 * A part of a tooltip that is measured against its config and drawn on a canvas.
 */
public interface Layer {

    /**
     * Prepares this layer for drawing using the given config.
     */
    void measure(TooltipConfig config, float offsetX, float offsetY);

    /**
     * Draws this layer onto the provided canvas.
     *
     * @param canvas The canvas to draw on
     */
    void draw(Canvas canvas);

    /**
     * Determines whether the point (x, y) falls within this layer.
     */
    boolean contains(float x, float y);
}
