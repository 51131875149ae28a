package app.background.tasks;

/** The one implementation of EncoderRegistry, the value type its encoder is registered for. */
public final class EncodedValue extends EncoderRegistry {
}
