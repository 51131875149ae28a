// Scrambled name of androidx.emoji2.text.MetadataRepo that the copied code calls; forwards to the real API.
package v2;

import android.graphics.Typeface;

import androidx.emoji2.text.MetadataRepo;

import java.io.IOException;
import java.nio.ByteBuffer;

/** The emoji metadata of a font: MetadataRepo.create(typeface, buffer). */
public final class g_2 {
    public final MetadataRepo repo;

    public g_2(Typeface typeface, ByteBuffer metadata) throws IOException {
        this.repo = MetadataRepo.create(typeface, metadata);
    }
}
