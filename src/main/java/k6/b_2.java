// Scrambled name of androidx.emoji2.text.EmojiCompat.MetadataRepoLoaderCallback that the copied code calls; forwards to the real API.
package k6;

import androidx.emoji2.text.EmojiCompat;

public final class b_2 {
    private final EmojiCompat.MetadataRepoLoaderCallback callback;

    public b_2(EmojiCompat.MetadataRepoLoaderCallback callback) {
        this.callback = callback;
    }

    /** onLoaded. */
    public void u(v2.g_2 metadata) {
        callback.onLoaded(metadata.repo);
    }

    /** onFailed. */
    public void s(Throwable error) {
        callback.onFailed(error);
    }
}
