// Stand-in for the MFlisar changelog library's ChangelogFilter (com.github.MFlisar:changelog, JitPack only,
// not served here): keeps the releases and rows whose "filter" attribute matches.
package com.michaelflisar.changelog;

public class ChangelogFilter {
    public enum Mode { Exact, Contains }

    private final Mode mode;
    private final String filter;

    public ChangelogFilter(Mode mode, String filter) {
        this.mode = mode;
        this.filter = filter == null ? "" : filter;
    }

    /** True when an entry with this filter attribute (null when it has none) is shown. */
    public boolean accepts(String entryFilter) {
        String value = entryFilter == null ? "" : entryFilter;
        return mode == Mode.Exact ? value.equals(filter) : value.contains(filter);
    }
}
