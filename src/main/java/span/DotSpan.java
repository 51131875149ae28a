/*
 * Draws a small filled dot in a chosen colour beneath each line of text that the span covers.
 */
package span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.LineBackgroundSpan;

public final class DotSpan implements LineBackgroundSpan {

    public final int color;

    /**
     * Constructor
     *
     * @param color The color of the dot
     */
    public DotSpan(int color) {
        this.color = color;
    }

    @Override
    public final void drawBackground(Canvas c, Paint p, int left, int right,
                               int top, int baseline, int bottom,
                               CharSequence text, int start, int end,
                               int lnum) {

        final int oldColor = p.getColor();
        // A colour of zero leaves the paint's own colour in use. The old colour is restored
        // afterwards so later drawing with the same Paint is unaffected.
        if (color != 0) {
            p.setColor(color);
        }

        // The dot has radius 7 and sits 7 pixels below the line's bottom, at the integer midpoint:
        // left 0 and right 101 give x = 50.
        c.drawCircle((left + right) / 2, bottom + 7.0F, 7.0F, p);
        p.setColor(oldColor);
    }
}
