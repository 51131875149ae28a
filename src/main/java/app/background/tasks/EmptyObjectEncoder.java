package app.background.tasks;

import java.util.Collections;
import java.util.Map;

/** Encoder of EncoderRegistry values: the type has no fields, so each value encodes as an empty object. */
public final class EmptyObjectEncoder {
    public static final EmptyObjectEncoder INSTANCE = new EmptyObjectEncoder();

    private EmptyObjectEncoder() {
    }

    public Map<String, Object> encode(EncoderRegistry value) {
        return Collections.emptyMap();
    }
}
