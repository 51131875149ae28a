package app.stats;

import androidx.appcompat.widget.AppCompatSpinner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Reloads the statistics for the period chosen in the spinner (kind 0: the stored relapse count
 * changed while the page was stopped; kind 1: a relapse was saved or deleted).
 */
public final class StatsReload implements Function0<Unit> {
    public final StatisticsFragment fragment;
    public final int kind;

    public StatsReload(StatisticsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        // The page may be gone by the time the delayed reload runs.
        if (fragment.binding != null && fragment.isAdded()) {
            fragment.loadStatsForPeriod(((AppCompatSpinner) fragment.binding.separator).getSelectedItemPosition());
        }
        return Unit.INSTANCE;
    }
}
