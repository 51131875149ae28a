package app.habit.ui;

import java.util.LinkedHashMap;

public abstract class SectionRegistry {
    public static final LinkedHashMap sections;

    // Only the NA section is registered, with a single empty entry at index 0.
    static {
        LinkedHashMap defaultEntries = da.v_2.P(new ca.f_2[]{new ca.f_2(0, "")});
        // LinkedHashMap keeps insertion order, so iteration follows registration order.
        sections = da.v_2.P(new ca.f_2[]{new ca.f_2(MainSection.NA, defaultEntries)});
    }

}
