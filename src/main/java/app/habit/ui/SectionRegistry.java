package app.habit.ui;

import kotlin.collections.MapsKt;
import kotlin.Pair;
import java.util.LinkedHashMap;

public abstract class SectionRegistry {
    public static final LinkedHashMap<MainSection, LinkedHashMap<Integer, String>> sections;

    // Only the NA section is registered, with a single empty entry at index 0.
    static {
        LinkedHashMap defaultEntries = MapsKt.linkedMapOf(new Pair[]{new Pair(0, "")});
        // LinkedHashMap keeps insertion order, so iteration follows registration order.
        sections = MapsKt.linkedMapOf(new Pair[]{new Pair(MainSection.NA, defaultEntries)});
    }

}
