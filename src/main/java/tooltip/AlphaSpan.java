/*
 * A text span that scales the alpha of both the text colour and the background colour by a fixed
 * factor, keeping red, green and blue.
 */
package tooltip;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.CharacterStyle;

public final class AlphaSpan extends CharacterStyle {

    public final float alpha;

    public AlphaSpan(final float alpha) {
        this.alpha = alpha;
    }

    @Override
    public void updateDrawState(final TextPaint textPaint) {
        // The cast truncates: an alpha of 255 times 0.5 gives 127.
        textPaint.setAlpha((int)(textPaint.getAlpha() * this.alpha));
        textPaint.bgColor = Color.argb((int)(Color.alpha(textPaint.bgColor) * this.alpha), Color.red(textPaint.bgColor), Color.green(textPaint.bgColor), Color.blue(textPaint.bgColor));
    }
}
