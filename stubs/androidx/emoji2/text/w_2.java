// Stand-in for emoji2's internal FontRequestEmojiCompatConfig.FontRequestMetadataLoader that the copied code in app/background/tasks/ActionRunnable.java calls; no public API reaches it.
package androidx.emoji2.text;

import android.content.Context;

import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;

/** Loads the emoji font named by a font request: {@code a} context, {@code c} provider helper, {@code d} lock, {@code h} callback. */
public final class w_2 {
    public final Context a;
    public final e8.b_2 c;
    public final Object d = new Object();
    public k6.b_2 h;
    private final FontRequest request;

    public w_2(Context context, FontRequest request, e8.b_2 helper) {
        this.a = context.getApplicationContext();
        this.request = request;
        this.c = helper;
    }

    /** The first font the provider answers for the request. */
    public o0.e_2 c() {
        FontsContractCompat.FontFamilyResult result;
        try {
            result = c.fetchFonts(a, request);
        } catch (Exception e) {
            throw new RuntimeException("provider not found", e);
        }
        if (result.getStatusCode() != FontsContractCompat.FontFamilyResult.STATUS_OK) {
            throw new RuntimeException("fetchFonts failed (" + result.getStatusCode() + ")");
        }
        FontsContractCompat.FontInfo[] fonts = result.getFonts();
        if (fonts == null || fonts.length == 0) {
            throw new RuntimeException("fetchFonts failed (empty result)");
        }
        return new o0.e_2(fonts[0]);
    }

    /** Drops the callback once loading has ended. */
    public void b() {
        synchronized (d) {
            h = null;
        }
    }
}
