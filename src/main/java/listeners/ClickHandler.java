package listeners;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import app.friends.ThunkTask;
import app.stats.StatisticsFragment;
import common.ActionThread;

/**
 * Listener over a target, by kind. Kind 10: the statistics weekday pie chart; picking a slice
 * works out (off the main thread) when in that day relapses happened most (ThunkTask 6).
 */
public final class ClickHandler implements OnChartValueSelectedListener {
    public final Object target;
    public final int kind;

    public ClickHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        if (kind == 10) {
            new ActionThread(new ThunkTask(6, ((StatisticsFragment) target).presenter, h)).start();
        }
    }

    @Override
    public void onNothingSelected() {
    }
}
