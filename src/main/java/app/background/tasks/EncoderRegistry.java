package app.background.tasks;

import n7.d_2;
import n8.DataEncoder;

public abstract class EncoderRegistry {

    public static final DataEncoder CONFIG;

    static {
        // This class and EncodedValue both register the same EmptyObjectEncoder encoder.
        d_2 builder = new d_2();
        EmptyObjectEncoder encoder = EmptyObjectEncoder.INSTANCE;
        builder.a(EncoderRegistry.class, encoder);
        builder.a(EncodedValue.class, encoder);
        CONFIG = new DataEncoder(builder, 25);
    }
}
