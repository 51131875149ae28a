// Stand-in for the MFlisar changelog library's ImportanceChangelogSorter (com.github.MFlisar:changelog,
// JitPack only, not served here): newest release first; within a release new features, then fixes, then
// other rows.
package com.michaelflisar.changelog.classes;

import com.michaelflisar.changelog.ChangelogBuilder;

import java.util.Comparator;

public class ImportanceChangelogSorter implements Comparator<ChangelogBuilder.Row> {
    @Override
    public int compare(ChangelogBuilder.Row a, ChangelogBuilder.Row b) {
        if (a.versionCode != b.versionCode) return Integer.compare(b.versionCode, a.versionCode);
        return Integer.compare(rank(a.type), rank(b.type));
    }

    private static int rank(String type) {
        if ("new".equals(type)) return 0;
        if ("bugfix".equals(type)) return 1;
        return 2;
    }
}
