package app.habit.ui;

import java.util.LinkedHashMap;

/** Pending section targets written by the profile dialog: the same map as SectionRegistry.sections. */
public final class FilterState {
    public static final LinkedHashMap filters = SectionRegistry.sections;

    private FilterState() {
    }
}
