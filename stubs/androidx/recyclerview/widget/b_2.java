// Stand-in for kotlinx-serialization's internal StreamingJsonDecoder that the copied code in
// app/json/JsonFormat.java and jb/a.java calls; no public API reaches it.
package androidx.recyclerview.widget;

import app.json.JsonFormat;
import app.rank.RankInfo;

public final class b_2 {
    public final JsonFormat json;
    public final pb.j_2 mode;
    public final e_2 lexer;
    public final RankInfo descriptor;

    public b_2(JsonFormat json, pb.j_2 mode, e_2 lexer, RankInfo descriptor) {
        this.json = json;
        this.mode = mode;
        this.lexer = lexer;
        this.descriptor = descriptor;
    }

    /** decodeSerializableValue: the deserializer reads its value from this decoder. */
    public Object n(app.json.Serializer deserializer) {
        return deserializer.c(this);
    }
}
