package fonts;

import android.graphics.Typeface;

import uk.co.samuelwall.materialtaptargetprompt.extras.PromptUtils;

/** A prompt text's typeface from its theme attributes (typeface index, style, font family). */
public final class FontResolver {
    private FontResolver() {
    }

    public static Typeface resolve(int typefaceIndex, int style, String fontFamily) {
        return PromptUtils.setTypefaceFromAttrs(fontFamily, typefaceIndex, style);
    }
}
