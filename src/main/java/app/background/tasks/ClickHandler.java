package app.background.tasks;

import java.util.Collections;
import java.util.Map;

/** Encoder of EncoderRegistry values: the type has no fields, so each value encodes as an empty object. */
public final class ClickHandler {
    public static final ClickHandler INSTANCE = new ClickHandler();

    private ClickHandler() {
    }

    public Map<String, Object> encode(EncoderRegistry value) {
        return Collections.emptyMap();
    }
}
