/*
 * Spinner callback for the statistics page: the selected position is handed unchanged to
 * loadStatsForPeriod, so each selection reloads the page, while losing the selection does nothing.
 */
package app.stats;

import android.view.View;
import android.widget.AdapterView;

/** The period spinner: loads the statistics of the chosen period. */
public final class PeriodSelectedListener implements AdapterView.OnItemSelectedListener {
    public final StatisticsFragment fragment;
    public final int kind;

    public PeriodSelectedListener(StatisticsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        fragment.loadStatsForPeriod(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
