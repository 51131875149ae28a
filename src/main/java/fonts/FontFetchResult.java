package fonts;

import android.graphics.Typeface;

/** The outcome of a font request: the typeface, or a result code below 0 (-3: the request failed). */
public final class FontFetchResult {
    public final Typeface typeface;
    public final int result;

    public FontFetchResult(int result) {
        this.typeface = null;
        this.result = result;
    }

    public FontFetchResult(Typeface typeface) {
        this.typeface = typeface;
        this.result = 0;
    }
}
