package collect;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import app.color.ResourceHolder;

/** An unmodifiable map in insertion order, built from alternating keys and values. */
public final class CompactMap extends AbstractMap {
    private final Map entries;

    private CompactMap(Map entries) {
        this.entries = Collections.unmodifiableMap(entries);
    }

    /** A repeated key is recorded in the builder's `extra` as a DuplicateEntry; the first value stays. */
    public static CompactMap create(int size, Object[] alternating, ResourceHolder builder) {
        LinkedHashMap map = new LinkedHashMap(size * 2);
        for (int i = 0; i < size; i++) {
            Object key = alternating[i * 2];
            Object value = alternating[i * 2 + 1];
            if (map.containsKey(key)) {
                if (builder.extra == null) {
                    builder.extra = new DuplicateEntry(key, map.get(key), value);
                }
                continue;
            }
            map.put(key, value);
        }
        return new CompactMap(map);
    }

    @Override
    public Set entrySet() {
        return entries.entrySet();
    }
}
