/*
 * Drives a statistics screen: it builds a view holder from the inflated layout, fills a period
 * spinner, and turns each chosen period into a millisecond range that it hands to
 * StatsPresenter.loadStats. Preset periods count back from the current time, while the custom
 * entry reads a start and end saved in PrefsStore.habitsPrefs, or opens a start-date picker when
 * none is saved. The binding field is filled in onCreateView, and every later method reads it
 * through a non-null check, so they must run only after the view exists. Reloads are also
 * scheduled from onStart, when the stored relapse-date count differs from the presenter's last
 * count, and from RelapsesChangedEvent, which is received only between onStart and onStop.
 */
package app.stats;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import androidx.viewbinding.ViewBindings;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.orm.query.Condition;
import com.orm.query.Select;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.ui.binding.ResultsViewHolder;
import app.events.RelapsesChangedEvent;
import listener.RangeDateSetListener;
import app.habit.ui.PasswordFragment;
import kotlin.jvm.internal.Intrinsics;
import tc.ThemeSettings;
import common.DateTimeUtilsKt;
import common.PrefsStore;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import meldero.com.habitcontrol.DataBaseModel;
import meldero.com.habitcontrol.R;
import meldero.com.habitcontrol.ui.activities.relapses.RelapsesActivity;

public final class StatisticsFragment extends Fragment {
    /**
     * Created with this fragment and kept for its whole life; onActivityCreated later gives it the
     * activity and the saved "d" flag.
     */
    public final StatsPresenter presenter;
    public boolean enabled;
    /**
     * Stays null until onCreateView finishes every lookup; methods that use it fail their null
     * check if called earlier.
     */
    public ResultsViewHolder binding;

    /**
     * The presenter is built here, before any view exists, so it cannot rely on binding at this
     * point.
     */
    public StatisticsFragment() {
        this.presenter = new StatsPresenter(this);
        this.enabled = true;
    }

    public final void showStartDatePicker() {
        // The listener gets this fragment and the value 3; what it does with the picked date is
        // defined in RangeDateSetListener.
        final RangeDateSetListener dateSetListener = new RangeDateSetListener(this, 3);
        // The picker opens on the current date, because the calendar has not been changed.
        final Calendar c = Calendar.getInstance();
        final DatePickerDialog dateRangePicker = new DatePickerDialog();
        dateRangePicker.initialize(dateSetListener, c);
        if (ThemeSettings.darkMode) {
            dateRangePicker.setThemeDark(true);
        }
        // getContext is null when the fragment is detached, so the check throws instead of passing
        // null to the theme lookup.
        final Context ctx = this.getContext();
        Intrinsics.checkNotNull(ctx);
        final int cancelBackground = DateTimeUtilsKt.resolveThemeAttribute(ctx, android.R.attr.windowBackground);
        // The theme's window background colour is reused with its alpha forced to 255, so the
        // cancel button text is fully opaque even if the theme colour is translucent.
        dateRangePicker.setCancelColor(Color.argb(255, Color.red(cancelBackground), Color.green(cancelBackground), Color.blue(cancelBackground)));
        final Context okContext = this.getContext();
        Intrinsics.checkNotNull(okContext);
        final int okBackground = DateTimeUtilsKt.resolveThemeAttribute(okContext, android.R.attr.windowBackground);
        // The OK button gets the same opaque window background colour, resolved a second time from
        // a fresh context.
        dateRangePicker.setOkColor(Color.argb(255, Color.red(okBackground), Color.green(okBackground), Color.blue(okBackground)));
        final FragmentActivity act = this.getActivity();
        Intrinsics.checkNotNull(act);
        // The tag "DateStart" names this dialog in the activity's fragment manager.
        dateRangePicker.show(
                act.getSupportFragmentManager(),
                "DateStart"
        );
        // The title is set after show, on a dialog that is already attached.
        dateRangePicker.setTitle(this.getString(R.string.select_start_date));
    }

    /**
     * Uses INVISIBLE rather than GONE, so the button keeps its layout space when a preset
     * period is chosen.
     */
    public final void clearRangeLabel() {
        // Must run after onCreateView, because binding is null before then.
        final ResultsViewHolder binding = this.binding;
        Intrinsics.checkNotNull(binding);
        binding.button.setVisibility(View.INVISIBLE);
        final ResultsViewHolder binding_ = this.binding;
        Intrinsics.checkNotNull(binding_);
        ((TextView)binding_.panelFour).setText((CharSequence)this.getString(R.string.show_statistics_from));
    }

    public final void showDateRange(long from, long to)
    {
        // The day has no leading zero and the month is an abbreviated name, both from the default
        // locale, so the label reads as the prefix line, then day, short month and year for each
        // end, joined by " - ".
        final String datePattern = "d MMM yyyy";
        final DateFormat todayFormat = new SimpleDateFormat(datePattern, Locale.getDefault());
        final String rangeString = this.getString(R.string.show_statistics_from) + "\n" 
          + todayFormat.format(new Date(from)) + " - " + todayFormat.format(new Date(to));

        final ResultsViewHolder binding = this.binding;
        Intrinsics.checkNotNull(binding);
        ((TextView)binding.panelFour).setText((CharSequence)rangeString);
    }

    /**
     * position is the spinner index: 0 to 5 pick fixed spans ending now, 6 picks the saved custom
     * range, and any other value returns without loading.
     */
    public final void loadStatsForPeriod(int position) {
        final long now = System.currentTimeMillis();
        // The int product 1000*60*60*24 is 86,400,000, which fits in an int; multiplying by the
        // long 7 then gives 604,800,000 ms as a long.
        final long a_week_ago = now - 1000 * 60 * 60 * 24 * (long)7;
        final long two_weeks_ago = now - 1000 * 60 * 60 * 24 * (long)14;
        // Index 2 covers 30 days back, which is 2,592,000,000 ms.
        final long four_weeks_ago = now - 1000 * 60 * 60 * 24 * (long)30;
        // From here the factors are long literals, so no step is done in int; 180 days is
        // 15,552,000,000 ms, which is beyond int range.
        final long three_months_ago = now - 1000L * 60L * 60L * 24L * (long)90;
        final long six_months_ago = now - 1000L * 60L * 60L * 24L * (long)180;
        final long a_year_ago = now - 1000L * 60L * 60L * 24L * (long)365;

        switch(position) {
            default: return;
            case 0: {
                clearRangeLabel();
                // The end time is read again here rather than reusing now, so it can be a few
                // milliseconds later than the start was based on.
                this.presenter.loadStats(a_week_ago, System.currentTimeMillis());
                break;
            }
            case 1: {
                clearRangeLabel();
                this.presenter.loadStats(two_weeks_ago, System.currentTimeMillis());
                break;
            }
            case 2: {
                clearRangeLabel();
                this.presenter.loadStats(four_weeks_ago, System.currentTimeMillis());
                break;
            }
            case 3: {
                clearRangeLabel();
                this.presenter.loadStats(three_months_ago, System.currentTimeMillis());
                break;
            }
            case 4: {
                clearRangeLabel();
                this.presenter.loadStats(six_months_ago, System.currentTimeMillis());
                break;
            }
            case 5: {
                clearRangeLabel();
                this.presenter.loadStats(a_year_ago, System.currentTimeMillis());
                break;
            }
            case 6: {
                // NOTE this assumes positions in Spinner will not be changed..
                final ResultsViewHolder binding = this.binding;
                // Only the custom entry shows the button; every preset case hides it again through
                // clearRangeLabel.
                Intrinsics.checkNotNull(binding);
                // VISIBLE lets the user change the custom range.
                binding.button.setVisibility(View.VISIBLE);

                // Zero is the default for both keys, so a zero start means no custom range has
                // been saved yet.
                final SharedPreferences pr = PrefsStore.habitsPrefs;
                final long statStart = pr.getLong("statstartt", 0L);
                final long statEnd = pr.getLong("statsendt", 0L);
                // Note (user has not selected a range prior)
                if (statStart == 0L) {
                    // No stats are loaded on this path; the label and chart keep their previous
                    // content until a range is picked.
                    this.showStartDatePicker();
                    return;
                }
                // The end value is used as stored, without a check; only the start is tested for
                // zero.
                this.presenter.loadStats(statStart, statEnd);
                // Unlike the preset cases, the label shows the actual dates of the range.
                this.showDateRange(statStart, statEnd);
                break;
            }
        }
    }

    /**
     * A user-selected date always hides the description; otherwise it is shown only when dateCount
     * is at least 10 and left as it was below that.
     */
    public final void updateCalendarVisibility(boolean userSelectedDate, Integer dateCount) {
        if (userSelectedDate) {
            final ResultsViewHolder binding = this.binding;
            Intrinsics.checkNotNull(binding);
            binding.description.setVisibility(View.GONE);
            return;
        }

        // dateCount may be null only when userSelectedDate is true; here a null value throws.
        Intrinsics.checkNotNull(dateCount);
        if ((int)dateCount >= 10) {
            final ResultsViewHolder binding2 = this.binding;
            Intrinsics.checkNotNull(binding2);
            binding2.description.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.setHasOptionsMenu(true);

        final StatsPresenter presenter = this.presenter;
        final FragmentActivity act = this.getActivity();
        Intrinsics.checkNotNull(act);
        // A missing "d" key reads as false.
        presenter.donated = PrefsStore.habitsPrefs.getBoolean("d", false);
        // The presenter gets the activity itself as its context.
        presenter.context = act;

        final FragmentActivity spinnerActivity = this.getActivity();
        Intrinsics.checkNotNull(spinnerActivity);
        // The spinner labels come from the stats_spinner_time array, whose order must match the
        // indices handled in loadStatsForPeriod.
        final ArrayAdapter<CharSequence> spinnerAdapter = ArrayAdapter.createFromResource(
                spinnerActivity,
                R.array.stats_spinner_time,
                android.R.layout.simple_spinner_item
        );
        Intrinsics.checkNotNullExpressionValue(spinnerAdapter, "createFromResource(...)");
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        final ResultsViewHolder binding = this.binding;
        Intrinsics.checkNotNull(binding);
        ((AppCompatSpinner)binding.separator).setAdapter(spinnerAdapter);
        final ResultsViewHolder binding_ = this.binding;
        Intrinsics.checkNotNull(binding_);
        ((AppCompatSpinner)binding_.separator).setSelection(2);

        final ResultsViewHolder binding1 = this.binding;
        Intrinsics.checkNotNull(binding1);
        // The custom-range button and the description each get a ViewClickListener, set apart by
        // their second argument, 0 or 1.
        binding1.button.setOnClickListener(new ViewClickListener(this, 0));

        final ResultsViewHolder binding2 = this.binding;
        Intrinsics.checkNotNull(binding2);
        ((AppCompatSpinner)binding2.separator).setOnItemSelectedListener(new PeriodSelectedListener(this, 0));

        final ResultsViewHolder binding3 = this.binding;
        Intrinsics.checkNotNull(binding3);
        binding3.description.setOnClickListener(new ViewClickListener(this, 1));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The parameter checks throw a NullPointerException that names the argument if a null is
        // passed.
        Intrinsics.checkNotNullParameter(menu, "menu");
        Intrinsics.checkNotNullParameter(inflater,"inflater");
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.statistics_menu, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The options menu is requested here as well as in onActivityCreated; enabling it twice
        // has no added effect.
        setHasOptionsMenu(true);

        final View view = inflater.inflate(R.layout.fragment_statistics, container, false);

        // i always holds the id that was looked up last, so when a lookup fails, the exception
        // after the chain names that view.
        int i = R.id.stats_avg_relapses;
        final TextView avgRelapses = (TextView) ViewBindings.findChildViewById(view, i);
        if (avgRelapses != null) {
            i = R.id.stats_avg_relapses_desc;
            final TextView avgRelapsesDesc = (TextView) ViewBindings.findChildViewById(view, i);
            if (avgRelapsesDesc != null) {
                i = R.id.stats_calendar;
                final MaterialCalendarView calendar = (MaterialCalendarView) ViewBindings
                        .findChildViewById(view, i);
                if (calendar != null) {
                    i = R.id.stats_change_custom_button;
                    final Button button = (Button) ViewBindings.findChildViewById(view, i);
                    if (button != null) {
                        i = R.id.stats_days_spinner;
                        final AppCompatSpinner spinner = (AppCompatSpinner) ViewBindings
                                .findChildViewById(view, i);
                        if (spinner != null) {
                            i = R.id.stats_donate_info;
                            final TextView donatePromo = (TextView) ViewBindings
                                    .findChildViewById(view, i);
                            if (donatePromo != null) {
                                i = R.id.stats_header;
                                // The header must be present for binding to be built, even though
                                // it is not passed to the holder.
                                final ConstraintLayout gl = (ConstraintLayout) ViewBindings
                                        .findChildViewById(view, i);
                                if (gl != null) {
                                    i = R.id.stats_line_chart;
                                    final LineChart chart = (LineChart) ViewBindings
                                            .findChildViewById(view, i);
                                    if (chart != null) {
                                        i = R.id.stats_longest_streak;
                                        final TextView longestStreak = (TextView) ViewBindings
                                                .findChildViewById(view, i);
                                        if (longestStreak != null) {
                                            i = R.id.stats_longest_streak_desc;
                                            final TextView longestStreakDesc = (TextView) ViewBindings
                                                    .findChildViewById(view, i);
                                            if (longestStreakDesc != null) {
                                                i = R.id.stats_number_of_relapses;
                                                final TextView numberOfRelapses = (TextView) ViewBindings
                                                        .findChildViewById(view, i);
                                                if (numberOfRelapses != null) {
                                                    i = R.id.stats_number_of_relapses_desc;
                                                    final TextView numberOfRelapsesDesc = (TextView) ViewBindings
                                                            .findChildViewById(view, i);
                                                    if (numberOfRelapsesDesc != null) {
                                                        i = R.id.stats_pie_chart;
                                                        final PieChart pieChart = (PieChart) ViewBindings
                                                                .findChildViewById(view, i);
                                                        if (pieChart != null) {
                                                            i = R.id.stats_shortest_streak;
                                                            final TextView shortestStreak = (TextView) ViewBindings
                                                                    .findChildViewById(view, i);
                                                            if (shortestStreak != null) {
                                                                i = R.id.stats_shortest_streak_desc;
                                                                final TextView shortestStreakDesc = (TextView) ViewBindings
                                                                        .findChildViewById(view, i);
                                                                if (shortestStreakDesc != null) {
                                                                    i = R.id.stats_spinner_title;
                                                                    final TextView spinnerTitle = (TextView) ViewBindings
                                                                            .findChildViewById(view, i);
                                                                    if (spinnerTitle != null) {
                                                                        // The root is cast to ConstraintLayout, so
                                                                        // fragment_statistics must have that as its root
                                                                        // type.
                                                                        this.binding = new ResultsViewHolder((ConstraintLayout)view,
                                                                                avgRelapses,
                                                                                avgRelapsesDesc,
                                                                                calendar,
                                                                                button,
                                                                                spinner,
                                                                                donatePromo,
                                                                                chart,
                                                                                longestStreak,
                                                                                longestStreakDesc,
                                                                                numberOfRelapses,
                                                                                numberOfRelapsesDesc,
                                                                                pieChart,
                                                                                shortestStreak,
                                                                                shortestStreakDesc,
                                                                                spinnerTitle);
                                                                        // Only this return exits normally; every missing
                                                                        // view ends at the throw below.
                                                                        return view;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // getResourceName gives the full resource name of the failed id, so the message points to
        // the exact view that is missing.
        final String missingId = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");

        // Both menu actions are skipped while fingerprintAvailable is true; the call still falls
        // through to the super result.
        if (!PasswordFragment.fingerprintAvailable) {
            if (item.getItemId() == R.id.stats_menu_relapses) {
                this.startActivity(new Intent(this.getActivity(), RelapsesActivity.class));
            } else if (item.getItemId() == R.id.stats_menu_refresh) {
                final ResultsViewHolder binding = this.binding;
                Intrinsics.checkNotNull(binding);
                // Refresh reloads whatever period the spinner shows, including the custom range,
                // which reopens the picker if no range has been saved.
                final int selectedPosition = ((AppCompatSpinner)binding.separator)
                        .getSelectedItemPosition();
                this.loadStatsForPeriod(selectedPosition);
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart()
    {
        super.onStart();

        // This will recompute history on relapse date changes
        final StatsPresenter presenter = this.presenter;
        // A count of 0 skips the database query, so nothing is reloaded here until the presenter
        // has stored a nonzero count.
        final int lastRelapseCount = presenter.lastRelapseCount;
        if (lastRelapseCount != 0) {
            // Counts DataBaseModel rows whose RELAPSE_DATE is not null; the long result is cast to
            // int for the comparison.
            final long currentRelapseDatesCount = Select
                    .from(DataBaseModel.class)
                    .where(new Condition[]{Condition.prop("RELAPSE_DATE").isNotNull()})
                    .count();
            // Any change in that count, up or down, schedules a StatsReload built with the
            // presenter's fragment and the tag 0, 300 ms later.
            if (lastRelapseCount != (int)currentRelapseDatesCount)
                DateTimeUtilsKt.postDelayed(300, new StatsReload(presenter.fragment, 0));
        }

        // Registration is paired with unregister in onStop; EventBus throws if the same subscriber
        // is registered twice, so the two calls must stay balanced.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop()
    {
        super.onStop();

        // After this the fragment no longer receives RelapsesChangedEvent while it is stopped.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public final void onStreakReset(RelapsesChangedEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        DateTimeUtilsKt.postDelayed(200, new StatsReload(this, 1));
    }
}
