// Scrambled name of androidx.core.provider.FontsContractCompat.FontInfo that the copied code calls; forwards to the real API.
package o0;

import android.net.Uri;

import androidx.core.provider.FontsContractCompat;

/** A font the provider gave: {@code a} its uri, {@code e} its result code, read from the real FontInfo. */
public final class e_2 {
    public final FontsContractCompat.FontInfo info;
    public final Uri a;
    public final int e;

    public e_2(FontsContractCompat.FontInfo info) {
        this.info = info;
        this.a = info.getUri();
        this.e = info.getResultCode();
    }
}
