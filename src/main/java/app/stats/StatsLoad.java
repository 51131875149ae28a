package app.stats;

import androidx.fragment.app.FragmentActivity;

import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;
import java.util.List;

import meldero.com.habitcontrol.DataBaseModel;

/**
 * What one statistics load caught: the period, the relapses in it (newest first) and the activity
 * the results are shown in. StatsTask reads it; the presenter (StatsPresenter) fills it.
 */
public abstract class StatsLoad {
    public FragmentActivity context;
    public long startTime;
    public long endTime;
    /** Where the streak chart starts: the oldest loaded relapse, or the period start without one. */
    public long chartStart;
    public List<DataBaseModel> relapses;
    /** Relapses in the period, counted before the non-donor limit is applied to the list. */
    public int relapseCount;
    public ArrayList<PieEntry> weekdayEntries;
}
