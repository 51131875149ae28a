package app.friends;

import android.content.Context;

/**
 * The rank label of a streak shown on a companion's row: the streak's whole days.
 */
public final class RankLabel {
    public final Context context;

    public RankLabel(Context context) {
        this.context = context;
    }

    public String a(int days) {
        return String.valueOf(days);
    }
}
