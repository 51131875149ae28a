// Stand-in for firebase-encoders-json's JsonDataEncoderBuilder (com.google.firebase:firebase-encoders-json,
// not served; the copied Firebase code names it by its obfuscated name n7.d): it keeps the encoder
// registered for each class, `a` being registerEncoder.
package n7;

import java.util.LinkedHashMap;
import java.util.Map;

public final class d_2 {
    public final Map<Class<?>, Object> encoders = new LinkedHashMap<>();

    public d_2 a(Class<?> type, Object encoder) {
        encoders.put(type, encoder);
        return this;
    }
}
