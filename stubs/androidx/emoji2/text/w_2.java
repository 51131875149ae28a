// Stand-in for emoji2's internal FontRequestEmojiCompatConfig.FontRequestMetadataLoader that the copied code in app/background/tasks/ActionRunnable.java calls; no public API reaches it.
package androidx.emoji2.text;

import android.content.Context;

import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;

/** Loads the emoji font named by a font request: {@code a} context, {@code c} provider helper, {@code d} lock, {@code h} callback. */
public final class w_2 {
    public final Context a;
    public final FontRequestEmojiCompatConfig.FontProviderHelper c;
    public final Object d = new Object();
    public EmojiCompat.MetadataRepoLoaderCallback h;
    private final FontRequest request;

    public w_2(Context context, FontRequest request, FontRequestEmojiCompatConfig.FontProviderHelper helper) {
        this.a = context.getApplicationContext();
        this.request = request;
        this.c = helper;
    }

    /** The first font the provider answers for the request. */
    public FontsContractCompat.FontInfo c() {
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
        return fonts[0];
    }

    /** Drops the callback once loading has ended. */
    public void b() {
        synchronized (d) {
            h = null;
        }
    }
}
