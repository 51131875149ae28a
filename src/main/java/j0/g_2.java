// Scrambled name of androidx.core.graphics.TypefaceCompat that the copied code calls; forwards to the real API.
package j0;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.graphics.TypefaceCompat;
import androidx.core.provider.FontsContractCompat;

public final class g_2 {
    public static final g_2 a = new g_2();

    private g_2() {
    }

    /** TypefaceCompat.createFromFontInfo for the given fonts and style. */
    public Typeface e(Context context, o0.e_2[] fonts, int style) {
        FontsContractCompat.FontInfo[] infos = new FontsContractCompat.FontInfo[fonts.length];
        for (int i = 0; i < fonts.length; i++) infos[i] = fonts[i].info;
        return TypefaceCompat.createFromFontInfo(context, null, infos, style);
    }
}
