package fonts;

import collection.SmallArrayMap;

/** The font requests under way: for each request key, the receivers waiting for its result. */
public final class FontRequests {
    public static final Object LOCK = new Object();
    public static final SmallArrayMap PENDING = new SmallArrayMap();

    private FontRequests() {
    }
}
