// Stand-in for the DataEncoder that firebase-encoders-json's JsonDataEncoderBuilder builds (not served):
// it holds the encoders registered on the builder (n7.d_2), looked up by the class of the value.
package n8;

import n7.d_2;

import java.util.LinkedHashMap;
import java.util.Map;

public final class DataEncoder {
    public final Map<Class<?>, Object> encoders;
    public final int kind;

    public DataEncoder(d_2 builder, int kind) {
        this.encoders = new LinkedHashMap<>(builder.encoders);
        this.kind = kind;
    }

    public Object encoderFor(Class<?> type) {
        return encoders.get(type);
    }
}
