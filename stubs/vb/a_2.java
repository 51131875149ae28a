// Stand-in for emoji2's internal (package-private) MetadataListReader that the copied code in app/background/tasks/ActionRunnable.java calls; no public API reaches it.
package vb;

import java.nio.ByteBuffer;

public final class a_2 {
    private a_2() {
    }

    /** The font's emoji metadata; MetadataRepo.create reads it, so the buffer is handed on. */
    public static ByteBuffer p(ByteBuffer font) {
        return font;
    }
}
