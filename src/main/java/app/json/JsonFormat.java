/*
 * Entry point for JSON conversion with default settings and an empty serializers module; DEFAULT
 * is a shared instance. Decoding runs the deserializer over the whole string, then scans past
 * trailing whitespace and rejects any character that remains. Encoding writes into a char array
 * taken from a shared pool, or a new 128-char array when the pool is empty, and returns the text
 * as a string.
 */
package app.json;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.ArrayDeque;
import kotlinx.serialization.modules.SerializersModule;
import kotlinx.serialization.modules.SerializersModuleBuildersKt;

import pb.f_2;
import pb.h_2;
import pb.j_2;

public final class JsonFormat {
    public static final JsonFormat DEFAULT = new JsonFormat();
    public final JsonSettings settings;
    public final SerializersModule serializersModule;
    public final b1.i0_2 charArrayPool;

    public JsonFormat() {
        JsonSettings jsonSettings = new JsonSettings();
        this.settings = jsonSettings;
        this.serializersModule = SerializersModuleBuildersKt.EmptySerializersModule();
        this.charArrayPool = new b1.i0_2(24);
    }

    public final Object decodeFromString(Serializer deserializer, String string) {
        Intrinsics.checkNotNullParameter(deserializer, "deserializer");
        settings.getClass();
        androidx.recyclerview.widget.e_2 lexer = new androidx.recyclerview.widget.e_2(string);
        Object decoded = new androidx.recyclerview.widget.b_2(this, j_2.OBJ, lexer, deserializer.d()).n(deserializer);
        // Skip trailing whitespace; 10 is the token class for end of input
        String source = (String) lexer.f;
        int position = lexer.b;
        byte tc;
        while (true) {
            tc = 10;
            if (position == -1 || position >= source.length()) {
                lexer.b = source.length();
                break;
            }
            int next = position + 1;
            char ch = source.charAt(position);
            if (ch != ' ' && ch != '\n' && ch != '\r' && ch != '\t') {
                // lexer.b is left one past the first non-whitespace character, so the error
                // message below quotes that character. For input {} x it reads "Expected EOF after
                // parsing, but had x instead".
                lexer.b = next;
                tc = f_2.b(ch);
                break;
            }
            position = next;
        }
        if (tc != 10) {
            androidx.recyclerview.widget.e_2.n(lexer,
                    "Expected EOF after parsing, but had " + string.charAt(lexer.b - 1) + " instead", 0, 6);
            throw null;
        }
        return decoded;
    }

    public final String encodeToString(Serializer serializer, Object data) {
        Intrinsics.checkNotNullParameter(serializer, "serializer");
        a7.n_2 attachments = new a7.n_2(10);
        androidx.datastore.preferences.protobuf.j_2 pool = pb.b_2.c;
        char[] array;
        // The pool is shared, so removal happens under its lock, and the most recently added array
        // is taken first.
        synchronized (pool) {
            ArrayDeque arrayDeque = (ArrayDeque) pool.b;
            array = arrayDeque.isEmpty() ? null : (char[]) arrayDeque.removeLast();
            if (array != null) {
                pool.a -= array.length;
            }
        }
        if (array == null) {
            array = new char[128];
        }
        attachments.c = array;
        try {
            j_2 mode = j_2.OBJ;
            h_2[] arr = new h_2[j_2.h.e()];
            settings.getClass();
            new h_2(new a7.i(attachments), this, mode, arr).i(serializer, data);
            return attachments.toString();
        } finally {
            attachments.g();
        }
    }
}
