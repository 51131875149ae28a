// Stand-in for kotlinx-serialization's internal StreamingJsonEncoder that the copied code in
// app/json/JsonFormat.java and jb/a.java calls; no public API reaches it.
package pb;

import app.json.JsonFormat;

public final class h_2 {
    public final a7.i composer;
    public final JsonFormat json;
    public final j_2 mode;
    public final h_2[] modeReuseCache;

    public h_2(a7.i composer, JsonFormat json, j_2 mode, h_2[] modeReuseCache) {
        this.composer = composer;
        this.json = json;
        this.mode = mode;
        this.modeReuseCache = modeReuseCache;
    }

    /** encodeSerializableValue: the serializer writes the value to this encoder. */
    public void i(app.json.Serializer serializer, Object value) {
        serializer.a(this, value);
    }
}
