// Stand-in for kotlinx-serialization's internal CharMappings (charToTokenClass) that the copied code in
// app/json/JsonFormat.java calls; no public API reaches it.
package pb;

public final class f_2 {
    private f_2() {
    }

    /**
     * The JSON token class of a char: 0 other, 1 string quote, 2 escape, 3 whitespace, 4 comma, 5 colon,
     * 6 begin object, 7 end object, 8 begin list, 9 end list.
     */
    public static byte b(char c) {
        switch (c) {
            case '"': return 1;
            case '\\': return 2;
            case ' ': case '\t': case '\n': case '\r': return 3;
            case ',': return 4;
            case ':': return 5;
            case '{': return 6;
            case '}': return 7;
            case '[': return 8;
            case ']': return 9;
            default: return 0;
        }
    }
}
