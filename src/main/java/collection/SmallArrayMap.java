package collection;

import androidx.collection.SimpleArrayMap;

/** A small map kept in arrays (AndroidX SimpleArrayMap). */
public class SmallArrayMap extends SimpleArrayMap<Object, Object> {
}
