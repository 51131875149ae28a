// Stand-in for kotlinx-serialization's internal StringJsonLexer that the copied code in
// app/json/JsonFormat.java calls; no public API reaches it.
package androidx.recyclerview.widget;

import kotlinx.serialization.SerializationException;

public final class e_2 {
    /** The JSON text. */
    public final String f;
    /** The read position in it. */
    public int b;

    public e_2(String source) {
        this.f = source;
    }

    /**
     * fail: throws the decoding error for the message at the given position; bit 2 of defaults means the
     * lexer's own position.
     */
    public static void n(e_2 lexer, String message, int position, int defaults) {
        int at = (defaults & 2) != 0 ? lexer.b : position;
        throw new SerializationException("Unexpected JSON token at offset " + at + ": " + message);
    }
}
