package app.stats;

import com.github.mikephil.charting.data.PieEntry;
import com.orm.query.Condition;
import com.orm.query.Select;

import java.util.ArrayList;
import java.util.List;

import common.ActionThread;
import meldero.com.habitcontrol.DataBaseModel;

/**
 * Presenter of the statistics page: loads the relapses of a period and starts the chain of
 * StatsTask steps (calendar, then charts, then the texts) that post their results to the page.
 */
public final class StatsPresenter extends StatsLoad {
    /** Rows a user without a donation sees statistics of. */
    public static final int NON_DONOR_LIMIT = 10;

    public final StatisticsFragment fragment;
    public boolean donated;
    /** Stored relapses (any date) at the last load; onStart reloads when the count changed. */
    public int lastRelapseCount;

    public StatsPresenter(StatisticsFragment fragment) {
        this.fragment = fragment;
    }

    public final StatisticsFragment getStatistics() {
        return fragment;
    }

    public final List<DataBaseModel> getRecords() {
        return relapses;
    }

    public final ArrayList<PieEntry> getDayEntries() {
        return weekdayEntries;
    }

    /** Loads the relapses between from and to (newest first) and starts the statistics chain. */
    public final void loadStats(long from, long to) {
        startTime = from;
        endTime = to;
        Condition inPeriod = Condition.prop("RELAPSE_DATE").gt(from);
        Condition beforeEnd = Condition.prop("RELAPSE_DATE").lt(to);
        relapseCount = (int) Select.from(DataBaseModel.class).where(inPeriod).and(beforeEnd).count();
        Select<DataBaseModel> query = Select.from(DataBaseModel.class).where(inPeriod).and(beforeEnd)
                .orderBy("RELAPSE_DATE desc");
        if (!donated) {
            query = query.limit(String.valueOf(NON_DONOR_LIMIT));
        }
        relapses = query.list();
        chartStart = relapses.isEmpty() ? from : relapses.get(relapses.size() - 1).getRelapseDate();
        lastRelapseCount = (int) Select.from(DataBaseModel.class)
                .where(Condition.prop("RELAPSE_DATE").isNotNull()).count();
        if (fragment.binding != null) {
            fragment.updateCalendarVisibility(donated, relapseCount);
        }
        new ActionThread(new StatsTask(this, 0)).start();
    }
}
