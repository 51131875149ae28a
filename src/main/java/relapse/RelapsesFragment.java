/*
 * Builds the relapse list screen from the database each time its view is created. It reads a
 * donation flag and loads every row with a relapse date, newest first. Without a donation it keeps
 * at most eleven rows and turns the eleventh into a donation hint. Each kept row becomes a
 * RelapseItem with a formatted date and a relative time text, such as minutes, hours or days ago,
 * or still to go for future dates. The finished list goes into a RelapseAdapter attached to the
 * RecyclerView with a linear layout and a spacing decoration.
 */
package relapse;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.orm.query.Condition;
import com.orm.query.Select;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import meldero.com.habitcontrol.DataBaseModel;
import meldero.com.habitcontrol.R;

import common.FirstItemSpacingDecoration;
import common.PrefsStore;

public final class RelapsesFragment extends Fragment {
    /**
     * Read fresh from PrefsStore on every onCreateView, so it reflects the stored flag at that
     * moment.
     */
    public boolean donated;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RelapseAdapter relapseAdapter;
        View inflate = inflater.inflate(R.layout.fragment_relapses, container, false);

        RecyclerView recyclerView = inflate.findViewById(R.id.relapseView);

        donated = PrefsStore.getBoolean("d", "com.meldero.habits", false);

        ArrayList arrayList = new ArrayList();

        // Sorting descending makes the cap below keep the most recent relapses.
        List<DataBaseModel> listRelapses = Select.from(DataBaseModel.class).where(Condition.prop("RELAPSE_DATE").isNotNull()).orderBy("RELAPSE_DATE desc").list();

        Calendar calendar = Calendar.getInstance();

        long currentTimeMillis = System.currentTimeMillis();
        // This is min(size, 11). For example, 25 rows give 11 items and 4 rows give 4.
        int recentRelapsesIndex = listRelapses.size() < 11 ? listRelapses.size() : 11;

        if (donated) {
            recentRelapsesIndex = listRelapses.size();
        }

        int index = 0;
        while (index < recentRelapsesIndex) {
            RelapseItem relapseItem = new RelapseItem();

            Long relapseDate = listRelapses.get(index).getRelapseDate();
            relapseItem.relapseDate = relapseDate;

            // The query excludes null dates, so this only ends the loop early if a null date is
            // read anyway.
            if (relapseDate == null) {
                break;
            }
            calendar.setTimeInMillis(relapseDate.longValue());

            Locale locale = Locale.getDefault();
            // Short weekday, day, full month name, year and a 12-hour clock with AM/PM marker, in
            // the device's default locale.
            String format = new SimpleDateFormat("E, d MMMM yyyy, hh:mm a", locale).format(calendar.getTime());

            // Sets the date
            relapseItem.dateText = getString(R.string.relapsed_at) + "\n" + format;
            // Time passed since the relapse, in ms
            long elapsed = currentTimeMillis - relapseItem.relapseDate.longValue();

            // Integer division truncates, so this is whole hours elapsed. For example, 150,000 ms
            // gives 0 hours and 2 minutes, which reads as 2 minutes ago. Under 60,000 ms it reads
            // as 0 minutes ago.
            if ((elapsed / 60) / 60 / 1000 == 0) { // 0 hours
                if ((((currentTimeMillis - relapseItem.relapseDate.longValue()) / 60) / 1000) == 1) {
                    // minutes = 1
                    relapseItem.durationText = "1 " + getString(R.string.minute) + " " + getString(R.string.ago);
                } else {
                    relapseItem.durationText = (((currentTimeMillis - relapseItem.relapseDate.longValue()) / 60) / 1000) + " " + getString(R.string.minutes) + " " + getString(R.string.ago);
                }
            } else { // 1 hour or more
                // Whole days elapsed. For example, 7,200,000 ms gives 0 days and 2 hours, which
                // reads as 2 hours ago.
                if ((((((currentTimeMillis - relapseItem.relapseDate.longValue()) / 60) / 60) / 24) / 1000) == 0) { // 0 days
                    if ((((currentTimeMillis - relapseItem.relapseDate.longValue()) / 60) / 60) / 1000 == 1) { // 1 hour
                        relapseItem.durationText = "1 " + getString(R.string.hour) + " " + getString(R.string.ago);
                    } else { // more than 1 hour
                        relapseItem.durationText = (((((currentTimeMillis - relapseItem.relapseDate.longValue()) / 60) / 60) / 1000) + " " + getString(R.string.hours) + " " + getString(R.string.ago));
                    }
                } else { // 1 day or more
                    // Exactly 1 covers elapsed times from 86,400,000 up to 172,799,999 ms.
                    if ((((((currentTimeMillis - relapseItem.relapseDate.longValue()) / 60) / 60) / 24) / 1000) == 1) { // 1 day
                        relapseItem.durationText = "1 " + getString(R.string.day) + " " + getString(R.string.ago);
                    } else { // more than 1 day
                        relapseItem.durationText = (((((currentTimeMillis - relapseItem.relapseDate.longValue()) / 60) / 60) / 24) / 1000 + " " + getString(R.string.days) + " " + getString(R.string.ago));
                    }
                }
            }

            // For future dates the text set above is replaced entirely. For example, 5,400,000 ms
            // ahead gives 1 whole hour and 0 days, so it reads as 1 hour to go.
            if (currentTimeMillis - relapseItem.relapseDate.longValue() < 0) { // relapse date lies in the future
                if ((-(currentTimeMillis - relapseItem.relapseDate.longValue()) / 60 / 60 / 1000 == 0)) { // 0 hours
                    if ((-(currentTimeMillis - relapseItem.relapseDate.longValue()) / 60 / 1000 == 1)) { // 1 minute
                        relapseItem.durationText = "1 " + getString(R.string.minute) + " " + getString(R.string.to_go);
                    } else { // > 1 minute
                        relapseItem.durationText = (-(currentTimeMillis - relapseItem.relapseDate.longValue()) / 60 / 1000) + " " + getString(R.string.minutes) + " " + getString(R.string.to_go);
                    }
                } else {
                    if (!((-(currentTimeMillis - relapseItem.relapseDate.longValue()) / 60 / 60 / 24 / 1000 == 0))) {
                        if ((-(currentTimeMillis - relapseItem.relapseDate.longValue()) / 60 / 60 / 24 / 1000) == 1) { // 1 day
                            relapseItem.durationText = "1 " + getString(R.string.day) + " " + getString(R.string.to_go);
                        } else {
                            relapseItem.durationText = (-(currentTimeMillis - relapseItem.relapseDate.longValue()) / 60 / 60 / 24 / 1000) + " " + getString(R.string.days) + " " + getString(R.string.to_go);
                        }
                    } else if ((-(currentTimeMillis - relapseItem.relapseDate.longValue()) / 60 / 60 / 1000) == 1) { // 1 hour
                        relapseItem.durationText = "1 " + getString(R.string.hour) + " " + getString(R.string.to_go);
                    } else { // > 1 hour
                        relapseItem.durationText = (-(currentTimeMillis - relapseItem.relapseDate.longValue()) / 60 / 60 / 1000) + " " + getString(R.string.hours) + " " + getString(R.string.to_go);
                    }
                }
            }
            // Without a donation the eleventh row shows a donation hint instead of the relapse
            if (index == 10 && !donated) {
                // Only the texts change. relapseDate keeps the eleventh relapse's timestamp.
                relapseItem.dateText = getString(R.string.donate_to_view_relapses);
                relapseItem.durationText = getString(R.string.non_donation_limited_relapses);
            }

            arrayList.add(relapseItem);

            index++;
        }
        FragmentActivity activity = getActivity();
        Objects.requireNonNull(activity);

        // The adapter keeps this same list rather than a copy.
        relapseAdapter = new RelapseAdapter(activity, arrayList);
        recyclerView.setAdapter(relapseAdapter);
        recyclerView.addItemDecoration(new FirstItemSpacingDecoration());

        getActivity();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        return inflate;
    }
}
