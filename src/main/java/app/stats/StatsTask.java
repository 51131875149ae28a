/*
 * Turns a loaded relapse history into chart data and summary text, and posts each result to the
 * main thread through DateTimeUtilsKt.postOnMainThread. Callers create StatsTask instances around
 * a StatsLoad. invoke reads that state's range (startTime, endTime, chartStart), relapseCount,
 * relapses list and context. It then hands a decorator, LineData, PieData or formatted strings to
 * a ThunkTask, AverageTextUpdate or StatTextUpdate. The code treats state.relapses as ordered
 * newest first: index 0 is used as the latest relapse and the last index as the earliest. Kinds 1
 * and 3 can also query the database for the newest relapse older than the loaded ones, so stored
 * rows outside the list can change their result. Kinds 1, 2 and the default need state.relapses
 * non-null, every kind but 0 needs state.context set, and kind 2 overwrites state.weekdayEntries.
 */
package app.stats;

import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import app.friends.ThunkTask;

import com.orm.query.Condition;
import com.orm.query.Select;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.TimeUnit;


import meldero.com.habitcontrol.DataBaseModel;
import meldero.com.habitcontrol.R;

import tc.ThemeSettings;

import common.DateTimeUtilsKt;

/**
 * Computes one statistic from a shared StatsLoad and hands the result to the main thread; kind
 * picks which one is built.
 */
public final class StatsTask implements Function0 {
   /**
    * Fixed at construction, so one instance computes the same statistic every time invoke is
    * called.
    */
   public final int kind;

   /**
    * Passed on to every object this task posts; kind 2 also writes a new weekdayEntries list into
    * it.
    */
   public final StatsLoad state;

   /**
    * kind 0 builds a RelapseDayDecorator, 1 the streak line chart, 2 the weekday pie, 3 relapses-per-time
    * and the longest streak, and any other value the relapse total and the shortest streak.
    */
   public StatsTask(StatsLoad state, int kind) {
      this.kind = kind;
      this.state = state;
   }

   /**
    * Runs the branch chosen by kind on the calling thread, including any database query, and only
    * the final hand-off is posted to the main thread. Returns Unit.INSTANCE in every case, so the
    * statistic reaches the UI only through the posted objects.
    */
   @Override
   public final Object invoke() {
      switch(this.kind) {
      case 0: {
         StatsLoad state = this.state;
         // Built from state alone; ThunkTask 3 carries it together with state to the main thread.
         RelapseDayDecorator decorator = new RelapseDayDecorator(state);
         DateTimeUtilsKt.postOnMainThread(new ThunkTask(3, state, decorator));
         break;
      }
      case 1: {
         StatsLoad state = this.state;
         // Called only for its side effect: a null state throws NullPointerException here, before
         // any chart work starts.
         state.getClass();
         ArrayList streakEntries = new ArrayList<>();
         ArrayList averageEntries = new ArrayList<>();
         Calendar calendar = Calendar.getInstance();
         long spanSeconds = (state.endTime - state.startTime) / 1000;
         // Whole days in the range, truncated: a span of 30.5 days gives 30. This sizes the
         // moving-average window, so the average spans up to the full range length. If endTime
         // precedes startTime by a day or more the value is negative and the array allocation
         // below throws NegativeArraySizeException.
         int windowDays = (int) (spanSeconds / 60 / 60 / 24);
         // Ring buffer of the last streak values for the moving average
         int[] window = new int[windowDays];
         // day becomes local midnight of state.chartStart. The chart starts there unless the check below
         // moves it back.
         calendar.setTimeInMillis(state.chartStart);
         calendar.set(Calendar.MILLISECOND, 0);
         calendar.set(Calendar.SECOND, 0);
         calendar.set(Calendar.MINUTE, 0);
         calendar.set(Calendar.HOUR_OF_DAY, 0);
         long day = calendar.getTimeInMillis();
         Collection relapses = state.relapses;
         // Kind 1 requires the relapse list to be loaded; a null list fails here rather than
         // inside the loops below.
         Intrinsics.checkNotNull(relapses);
         boolean empty = relapses.isEmpty();
         // Running sum of the values currently in window, so each day's average costs one
         // subtraction and one addition instead of a full re-sum.
         long windowSum = 0L;
         if (!empty) {
            // Start at the range start when an older relapse exists before the loaded ones
            Select select = Select.from(DataBaseModel.class)
                  .where(Condition.prop("RELAPSE_DATE").isNotNull());
            List relapseList = state.relapses;
            Intrinsics.checkNotNull(relapseList);
            Condition before = Condition.prop("RELAPSE_DATE")
                  .lt(((DataBaseModel) relapseList.get(relapseList.size() - 1)).getRelapseDate());
            // The list's last element is taken as the oldest loaded relapse, and the query asks
            // for any stored relapse dated before it; only whether a row exists matters. With no
            // older row, or with an empty list where the query is skipped, the chart keeps
            // starting at midnight of chartStart.
            if (select.and(before).orderBy("RELAPSE_DATE desc").limit("1").list().size() >= 1) {
               // startTime is used as is, not snapped to midnight, so in this case every point
               // sits at startTime's time of day.
               day = state.startTime;
            }
         }

         // streak counts days since the last relapse seen, filled is how many window slots hold
         // real values, and slot is the next ring position to overwrite.
         int streak = 0;
         int filled = 0;
         int slot = 0;
         // Steps a fixed 86,400,000 ms per point and stops before endTime, so endTime itself gets
         // no point. Example: day at midnight with endTime three and a half days later yields four
         // points.
         for (; day < state.endTime; day += 86400000L) {
            // The day's epoch milliseconds as a float; both the streak point and the average point
            // use it as x.
            float x = day;
            // Created before this day's relapses are checked, so it shows the streak as it stood
            // at the start of the day. A relapse on one day appears as 0 on the next day's point.
            Entry streakEntry = new Entry(x, streak);
            // Capped at windowDays so the average divides by the number of values the buffer
            // actually holds, not by days elapsed.
            if (filled < windowDays) {
               filled++;
            }

            double average;
            try {
               // Replaces the oldest stored value with today's streak. Example with windowDays 3
               // and streaks 0, 1, 2, 3: sums run 0, 1, 3, then 3 - 0 + 3 = 6, filled runs 1, 2,
               // 3, 3, and the averages are 0, 0.5, 1, 2.
               windowSum = windowSum - window[slot] + streak;
               window[slot] = streak;
               slot = (slot + 1) % windowDays;
               average = (double) windowSum / filled;
            } catch (ArrayIndexOutOfBoundsException e) {
               // Reached when windowDays is 0, a range shorter than one day. The empty array
               // throws on the first access, before the modulo by zero, so every point's average
               // is 0.
               average = 0.0;
            }

            Entry averageEntry = new Entry(x, (float) average);
            // Incremented every day, then cleared below if any relapse falls inside this day.
            streak++;
            List dayRelapses = state.relapses;
            Intrinsics.checkNotNull(dayRelapses);
            for (DataBaseModel model : (List<DataBaseModel>) dayRelapses) {
               Long relapseDate = model.getRelapseDate();
               Intrinsics.checkNotNull(relapseDate);
               // Half-open interval [day, day + 24 h): a relapse exactly at the next day's start
               // counts for the next day. Every relapse is compared on every day, so this work
               // grows with days times relapses.
               if (relapseDate >= day) {
                  if (relapseDate < 86400000L + day) {
                     streak = 0;
                  }
               }
            }

            streakEntries.add(streakEntry);
            averageEntries.add(averageEntry);
         }

         Context context = state.context;
         // context is read from state and checked again at each use. An unset context raises
         // Kotlin's UninitializedPropertyAccessException from this call, so the throw null after
         // it is never reached.
         if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
         }

         String streakLabel = context.getString(R.string.streak_in_days);
         LineDataSet streakSet = new LineDataSet(streakEntries, streakLabel);
         context = state.context;
         if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
         }

         String averageLabel = context.getString(R.string.moving_average);
         LineDataSet averageSet = new LineDataSet(averageEntries, averageLabel);
         FragmentActivity activity = state.context;
         if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
         }

         // Resolved against the activity's theme, so the line colour follows the current theme.
         int accent = DateTimeUtilsKt.resolveThemeAttribute(activity, R.attr.colorAccent);
         if (streakSet.getColors() == null) {
            streakSet.setColors(new ArrayList<>());
         }

         // Clearing and adding one entry leaves the streak line with exactly the accent colour
         // instead of the library's default list. The null check above covers a data set without a
         // colour list.
         streakSet.getColors().clear();
         streakSet.getColors().add(Integer.valueOf(accent));
         streakSet.setDrawCircles(false);
         activity = state.context;
         if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
         }

         int textColor = DateTimeUtilsKt.resolveThemeAttribute(activity, android.R.attr.textColorPrimary);
         streakSet.setValueTextColor(textColor);
         streakSet.setValueTextSize(13.0F);
         streakSet.setDrawFilled(true);
         activity = state.context;
         if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
         }

         streakSet.setFillColor(DateTimeUtilsKt.resolveThemeAttribute(activity, R.attr.colorAccent));
         // Stepped mode draws each day's streak as a flat level that jumps at day boundaries,
         // matching the whole-day counts.
         streakSet.setMode(LineDataSet.Mode.STEPPED);
         activity = state.context;
         if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
         }

         int averageColor = DateTimeUtilsKt.resolveThemeAttribute(activity, R.attr.colorAccent);
         if (averageSet.getColors() == null) {
            averageSet.setColors(new ArrayList<>());
         }

         averageSet.getColors().clear();
         averageSet.getColors().add(Integer.valueOf(averageColor));
         averageSet.setDrawCircles(false);
         // A value text size of 0 keeps per-point numbers off the average line while the line
         // itself is still drawn.
         averageSet.setValueTextSize(0.0F);
         averageSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
         streakSet.setValueFormatter(new StreakPointFormatter(streakEntries, state));
         // Index 0 is the streak set and index 1 the average set; the line data keeps this order.
         ArrayList dataSets = CollectionsKt.arrayListOf(new LineDataSet[]{streakSet, averageSet});
         LineData lineData = new LineData(dataSets);
         // ThunkTask 4 carries the finished LineData with state to the main thread; nothing in
         // this branch touches views directly.
         DateTimeUtilsKt.postOnMainThread(new ThunkTask(4, state, lineData));
         break;
      }
      case 2: {
         StatsLoad state = this.state;
         state.getClass();
         // A fresh list replaces whatever state.weekdayEntries held, so a repeated run does not
         // append to the previous run's slices.
         state.weekdayEntries = new ArrayList<>();
         Context context = state.context;
         if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
         }

         // Each weekday starts at 0 with its localized label; the counts are built below by
         // replacing these entries.
         PieEntry sunday = new PieEntry(0.0F, context.getString(R.string.day_sun));
         context = state.context;
         if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
         }

         PieEntry monday = new PieEntry(0.0F, context.getString(R.string.day_mon));
         context = state.context;
         if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
         }

         PieEntry tuesday = new PieEntry(0.0F, context.getString(R.string.day_tue));
         context = state.context;
         if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
         }

         PieEntry wednesday = new PieEntry(0.0F, context.getString(R.string.day_wed));
         context = state.context;
         if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
         }

         PieEntry thursday = new PieEntry(0.0F, context.getString(R.string.day_thu));
         context = state.context;
         if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
         }

         PieEntry friday = new PieEntry(0.0F, context.getString(R.string.day_fri));
         context = state.context;
         if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
         }

         PieEntry saturday = new PieEntry(0.0F, context.getString(R.string.day_sat));
         // One Calendar in the default time zone is reused for every relapse; setTimeInMillis
         // repositions it each time.
         Calendar calendar = Calendar.getInstance();
         List relapses = state.relapses;
         Intrinsics.checkNotNull(relapses);
         // Count relapses per day of week
         for (DataBaseModel model : (List<DataBaseModel>) relapses) {
            Long relapseDate = model.getRelapseDate();
            Intrinsics.checkNotNull(relapseDate);
            calendar.setTimeInMillis(relapseDate);
            // The day of week is taken in the calendar's default time zone.
            if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
               // The entry is recreated with the count plus one and the same label, not changed in
               // place. Example: two Sunday relapses take sunday from 0 to 1 to 2.
               float count = (int) sunday.getValue() + 1;
               sunday = new PieEntry(count, sunday.getLabel());
               continue;
            }

            if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY) {
               float count = (int) monday.getValue() + 1;
               monday = new PieEntry(count, monday.getLabel());
               continue;
            }

            if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.TUESDAY) {
               float count = (int) tuesday.getValue() + 1;
               tuesday = new PieEntry(count, tuesday.getLabel());
               continue;
            }

            if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.WEDNESDAY) {
               float count = (int) wednesday.getValue() + 1;
               wednesday = new PieEntry(count, wednesday.getLabel());
               continue;
            }

            if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.THURSDAY) {
               float count = (int) thursday.getValue() + 1;
               thursday = new PieEntry(count, thursday.getLabel());
               continue;
            }

            if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY) {
               float count = (int) friday.getValue() + 1;
               friday = new PieEntry(count, friday.getLabel());
               continue;
            }

            if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
               float count = (int) saturday.getValue() + 1;
               saturday = new PieEntry(count, saturday.getLabel());
            }
         }

         // Only weekdays with at least one relapse become slices, added from Sunday through
         // Saturday; with no relapses the list stays empty.
         if (sunday.getValue() != 0.0F) {
            ArrayList entries = state.weekdayEntries;
            Intrinsics.checkNotNull(entries);
            entries.add(sunday);
         }

         if (monday.getValue() != 0.0F) {
            ArrayList entries = state.weekdayEntries;
            Intrinsics.checkNotNull(entries);
            entries.add(monday);
         }

         if (tuesday.getValue() != 0.0F) {
            ArrayList entries = state.weekdayEntries;
            Intrinsics.checkNotNull(entries);
            entries.add(tuesday);
         }

         if (wednesday.getValue() != 0.0F) {
            ArrayList entries = state.weekdayEntries;
            Intrinsics.checkNotNull(entries);
            entries.add(wednesday);
         }

         if (thursday.getValue() != 0.0F) {
            ArrayList entries = state.weekdayEntries;
            Intrinsics.checkNotNull(entries);
            entries.add(thursday);
         }

         if (friday.getValue() != 0.0F) {
            ArrayList entries = state.weekdayEntries;
            Intrinsics.checkNotNull(entries);
            entries.add(friday);
         }

         if (saturday.getValue() != 0.0F) {
            ArrayList entries = state.weekdayEntries;
            Intrinsics.checkNotNull(entries);
            entries.add(saturday);
         }

         ArrayList weekdayEntries = state.weekdayEntries;
         context = state.context;
         if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
         }

         String label = context.getString(R.string.relapses_per_day);
         PieDataSet dataSet = new PieDataSet(weekdayEntries, label);
         dataSet.setValueTextSize(14.0F);
         context = state.context;
         if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
         }

         int color = context.getResources().getColor(R.color.secondaryTextColor);
         dataSet.setValueTextColor(color);
         if (dataSet.getColors() == null) {
            dataSet.setColors(new ArrayList<>());
         }

         // Seven colours are added after the clear. The chart library assigns colours to slices by
         // position, cycling through this list, so when some weekdays have no relapses the later
         // weekdays take earlier colours.
         dataSet.getColors().clear();
         FragmentActivity activity;
         // Both branches add the same seven colours in the same order. Dark mode only passes each
         // colour through ChartColors.forDarkMode first.
         if (ThemeSettings.darkMode) {
            activity = state.context;
            if (activity == null) {
               Intrinsics.throwUninitializedPropertyAccessException("context");
               throw null;
            }

            dataSet.addColor(ChartColors.forDarkMode(ContextCompat.getColor(activity, R.color.red)));
            activity = state.context;
            if (activity == null) {
               Intrinsics.throwUninitializedPropertyAccessException("context");
               throw null;
            }

            dataSet.addColor(ChartColors.forDarkMode(ContextCompat.getColor(activity, R.color.purple)));
            activity = state.context;
            if (activity == null) {
               Intrinsics.throwUninitializedPropertyAccessException("context");
               throw null;
            }

            dataSet.addColor(ChartColors.forDarkMode(ContextCompat.getColor(activity, R.color.blue)));
            activity = state.context;
            if (activity == null) {
               Intrinsics.throwUninitializedPropertyAccessException("context");
               throw null;
            }

            dataSet.addColor(ChartColors.forDarkMode(ContextCompat.getColor(activity, R.color.deep_orange)));
            activity = state.context;
            if (activity == null) {
               Intrinsics.throwUninitializedPropertyAccessException("context");
               throw null;
            }

            dataSet.addColor(ChartColors.forDarkMode(ContextCompat.getColor(activity, R.color.teal)));
            activity = state.context;
            if (activity == null) {
               Intrinsics.throwUninitializedPropertyAccessException("context");
               throw null;
            }

            dataSet.addColor(ChartColors.forDarkMode(ContextCompat.getColor(activity, R.color.green)));
            activity = state.context;
            if (activity == null) {
               Intrinsics.throwUninitializedPropertyAccessException("context");
               throw null;
            }

            dataSet.addColor(ChartColors.forDarkMode(ContextCompat.getColor(activity, R.color.amber)));
         } else {
            activity = state.context;
            if (activity == null) {
               Intrinsics.throwUninitializedPropertyAccessException("context");
               throw null;
            }

            dataSet.addColor(ContextCompat.getColor(activity, R.color.red));
            activity = state.context;
            if (activity == null) {
               Intrinsics.throwUninitializedPropertyAccessException("context");
               throw null;
            }

            dataSet.addColor(ContextCompat.getColor(activity, R.color.purple));
            activity = state.context;
            if (activity == null) {
               Intrinsics.throwUninitializedPropertyAccessException("context");
               throw null;
            }

            dataSet.addColor(ContextCompat.getColor(activity, R.color.blue));
            activity = state.context;
            if (activity == null) {
               Intrinsics.throwUninitializedPropertyAccessException("context");
               throw null;
            }

            dataSet.addColor(ContextCompat.getColor(activity, R.color.deep_orange));
            activity = state.context;
            if (activity == null) {
               Intrinsics.throwUninitializedPropertyAccessException("context");
               throw null;
            }

            dataSet.addColor(ContextCompat.getColor(activity, R.color.teal));
            activity = state.context;
            if (activity == null) {
               Intrinsics.throwUninitializedPropertyAccessException("context");
               throw null;
            }

            dataSet.addColor(ContextCompat.getColor(activity, R.color.green));
            activity = state.context;
            if (activity == null) {
               Intrinsics.throwUninitializedPropertyAccessException("context");
               throw null;
            }

            dataSet.addColor(ContextCompat.getColor(activity, R.color.amber));
         }

         dataSet.setSliceSpace(2.0F);
         // The slice values are whole-number counts stored as floats; WeekdayCountFormatter turns
         // them into the displayed text.
         dataSet.setValueFormatter(new WeekdayCountFormatter(0));
         PieData pieData = new PieData(dataSet);
         // ThunkTask 5 carries the PieData with state to the main thread.
         DateTimeUtilsKt.postOnMainThread(new ThunkTask(5, state, pieData));
         break;
      }
      case 3: {
         // A FloatRef so the value set by the branches below can be handed to AverageTextUpdate as
         // one object. It holds days or hours per relapse, depending on the label chosen.
         Ref.FloatRef perRelapse = new Ref.FloatRef();
         StatsLoad state = this.state;
         int relapseCount = state.relapseCount;
         Context context;
         String perRelapseLabel;
         if (relapseCount != 0) {
            // Whole days in the range, truncated, divided by relapseCount in float arithmetic.
            // Example: 10 days and 4 relapses give 2.5 days per relapse, while 3 days and 6
            // relapses give 0.5, which the check below turns into 12 hours. A range under one day
            // gives 0 whatever the count.
            float value = (float) (int) ((state.endTime - state.startTime) / 86400000) / relapseCount;
            perRelapse.element = value;
            // Below one day per relapse the value is shown in hours instead: it is multiplied by
            // 24 and the hours label is chosen.
            if (value < 1.0F) {
               perRelapse.element = value * 24;
               context = state.context;
               if (context == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("context");
                  throw null;
               }

               perRelapseLabel = context.getString(R.string.hours_per_relapse);
               Intrinsics.checkNotNullExpressionValue(perRelapseLabel, "getString(...)");
            } else {
               context = state.context;
               if (context == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("context");
                  throw null;
               }

               perRelapseLabel = context.getString(R.string.days_per_relapse);
               Intrinsics.checkNotNullExpressionValue(perRelapseLabel, "getString(...)");
            }
         } else {
            // With no relapses the value is set to 0 under the days label, instead of dividing by
            // zero, which in float arithmetic would give infinity or NaN.
            context = state.context;
            if (context == null) {
               Intrinsics.throwUninitializedPropertyAccessException("context");
               throw null;
            }

            perRelapseLabel = context.getString(R.string.days_per_relapse);
            Intrinsics.checkNotNullExpressionValue(perRelapseLabel, "getString(...)");
            perRelapse.element = 0.0F;
         }

         // AverageTextUpdate receives the FloatRef itself, the chosen label and the last argument
         // 0.
         DateTimeUtilsKt.postOnMainThread(new AverageTextUpdate(state, perRelapse, perRelapseLabel, 0));
         context = state.context;
         if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
         }

         String title = context.getString(R.string.longest_streak);
         Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
         String text;
         // relapseCount, not the list size, decides whether there is data; a zero count shows the
         // no_data string.
         if (state.relapseCount != 0) {
            List relapses = state.relapses;
            Intrinsics.checkNotNull(relapses);
            long currentTimeMillis;
            long since;
            // With a non-zero count but an empty list, the only streak measured runs from
            // startTime to now.
            if (relapses.isEmpty()) {
               currentTimeMillis = System.currentTimeMillis();
               since = state.startTime;
            } else {
               currentTimeMillis = System.currentTimeMillis();
               Long latest = ((DataBaseModel) relapses.get(0)).getRelapseDate();
               Intrinsics.checkNotNull(latest);
               since = latest;
            }

            // The candidate starts as the ongoing streak, from the newest relapse at index 0 to
            // now, so a current streak longer than any past gap wins.
            float longest = currentTimeMillis - since;
            if (!relapses.isEmpty()) {
               int size = relapses.size();
               // Compares each relapse with the next older one. For the last index, get(next)
               // throws IndexOutOfBoundsException, which is caught and ends that iteration, so the
               // loop covers size - 1 pairs without a bound check.
               for (int index = 0; index < size; index++) {
                  try {
                     Long newer = ((DataBaseModel) relapses.get(index)).getRelapseDate();
                     Intrinsics.checkNotNull(newer);
                     long newerTime = newer;
                     int next = index + 1;
                     Long older = ((DataBaseModel) relapses.get(next)).getRelapseDate();
                     Intrinsics.checkNotNull(older);
                     if (longest < newerTime - older) {
                        longest = newerTime - older;
                     }
                  } catch (IndexOutOfBoundsException e) {
                  }
               }

               // Look up the newest relapse older than the loaded ones
               Select select = Select.from(DataBaseModel.class)
                     .where(Condition.prop("RELAPSE_DATE").isNotNull());
               Condition before = Condition.prop("RELAPSE_DATE")
                     .lt(((DataBaseModel) relapses.get(relapses.size() - 1)).getRelapseDate());
               // The newest stored relapse dated before the oldest loaded one; the descending
               // order and limit 1 return at most that one row.
               List previous = select.and(before).orderBy("RELAPSE_DATE desc").limit("1").list();
               // An empty result means the oldest loaded relapse has no earlier relapse in
               // storage, so no gap before it is considered.
               if (previous.size() >= 1) {
                  Long earliest = ((DataBaseModel) relapses.get(relapses.size() - 1)).getRelapseDate();
                  Intrinsics.checkNotNull(earliest);
                  long earliestTime = earliest;
                  Long previousDate = ((DataBaseModel) previous.get(0)).getRelapseDate();
                  Intrinsics.checkNotNull(previousDate);
                  // Counted only when the full gap back to that older relapse beats the current
                  // longest. The value stored is then only the part from startTime to the oldest
                  // loaded relapse, and only if that part is also longer.
                  if (longest < earliestTime - previousDate) {
                     if (longest < earliestTime - state.startTime) {
                        longest = earliestTime - state.startTime;
                     }
                  }
               }
            }

            TimeUnit unit = TimeUnit.MILLISECONDS;
            long millis = (long) longest;
            // Splits the duration into whole days, remaining hours and remaining minutes. Example:
            // 90,000,000 ms gives 1 day, 1 hour, 0 minutes; 5,400,000 ms gives 0 days, 1 hour, 30
            // minutes.
            long days = unit.toDays(millis);
            long hours = unit.toHours(millis) - unit.toDays(millis) * 24;
            long minutes = unit.toMinutes(millis) - unit.toHours(millis) * 60;
            String dayPart = "";
            // The day line, ending in a newline, appears only for a duration of one day or more;
            // singular and plural come from separate string resources.
            if (days >= 1L) {
               String dayText;
               if (days == 1L) {
                  context = state.context;
                  if (context == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("context");
                     throw null;
                  }

                  dayText = days + " " + context.getString(R.string.day) + "\n";
               } else {
                  context = state.context;
                  if (context == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("context");
                     throw null;
                  }

                  dayText = days + " " + context.getString(R.string.days) + "\n";
               }

               dayPart = "" + dayText;
            }

            String hourText;
            if (hours == 1L) {
               context = state.context;
               if (context == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("context");
                  throw null;
               }

               hourText = hours + " " + context.getString(R.string.hour);
            } else {
               context = state.context;
               if (context == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("context");
                  throw null;
               }

               hourText = hours + " " + context.getString(R.string.hours);
            }

            text = dayPart + hourText;
            // Minutes are added only when there is no day part, so long streaks show days and
            // hours while short ones show hours and minutes.
            if (days <= 0L) {
               String minuteText;
               if (minutes == 1L) {
                  context = state.context;
                  if (context == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("context");
                     throw null;
                  }

                  minuteText = "\n " + context.getString(R.string.time_min);
               } else {
                  context = state.context;
                  if (context == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("context");
                     throw null;
                  }

                  minuteText = "\n" + minutes + " " + context.getString(R.string.time_mins);
               }

               text = text + minuteText;
            }
         } else {
            context = state.context;
            if (context == null) {
               Intrinsics.throwUninitializedPropertyAccessException("context");
               throw null;
            }

            text = context.getString(R.string.no_data);
            Intrinsics.checkNotNullExpressionValue(text, "getString(...)");
         }

         // The longest-streak title and text are posted with last argument 0.
         DateTimeUtilsKt.postOnMainThread(new StatTextUpdate(state, text, title, 0));
         break;
      }
      default: {
         StatsLoad state = this.state;
         List relapses = state.relapses;
         Intrinsics.checkNotNull(relapses);
         // An empty loaded list shows 0 even when relapseCount is non-zero; otherwise the number
         // comes from relapseCount, not from the list size.
         String total = relapses.isEmpty() ? "0" : String.valueOf(state.relapseCount);
         Context context = state.context;
         if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
         }

         String totalTitle = context.getString(R.string.total_relapses);
         Intrinsics.checkNotNullExpressionValue(totalTitle, "getString(...)");
         // Posted with last argument 1, before the shortest streak is computed.
         DateTimeUtilsKt.postOnMainThread(new StatTextUpdate(state, total, totalTitle, 1));
         context = state.context;
         if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
         }

         String title = context.getString(R.string.shortest_streak);
         Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
         String text;
         // Same data test as the longest streak: relapseCount decides, and a zero count shows the
         // no_data string.
         if (state.relapseCount != 0) {
            List relapseList = state.relapses;
            Intrinsics.checkNotNull(relapseList);
            boolean empty = relapseList.isEmpty();
            int index = 0;
            long currentTimeMillis;
            long since;
            if (empty) {
               currentTimeMillis = System.currentTimeMillis();
               since = state.startTime;
            } else {
               currentTimeMillis = System.currentTimeMillis();
               Long latest = ((DataBaseModel) relapseList.get(0)).getRelapseDate();
               Intrinsics.checkNotNull(latest);
               since = latest;
            }

            // Starts from the ongoing streak since the newest relapse, so a recent relapse can
            // make the shortest value only minutes long. Unlike the longest streak, no gap before
            // the oldest loaded relapse is looked up.
            float shortest = currentTimeMillis - since;
            if (!relapseList.isEmpty()) {
               int size = relapseList.size();
               // Same pairwise walk as the longest streak, keeping the smallest newer-minus-older
               // gap; the last index again ends in a caught IndexOutOfBoundsException.
               for (; index < size; index++) {
                  try {
                     Long newer = ((DataBaseModel) relapseList.get(index)).getRelapseDate();
                     Intrinsics.checkNotNull(newer);
                     long newerTime = newer;
                     int next = index + 1;
                     Long older = ((DataBaseModel) relapseList.get(next)).getRelapseDate();
                     Intrinsics.checkNotNull(older);
                     if (shortest > newerTime - older) {
                        shortest = newerTime - older;
                     }
                  } catch (IndexOutOfBoundsException e) {
                  }
               }
            }

            // Formatted exactly as the longest streak: days and hours, with minutes only when the
            // value is under a day.
            TimeUnit unit = TimeUnit.MILLISECONDS;
            long millis = (long) shortest;
            long days = unit.toDays(millis);
            long hours = unit.toHours(millis) - unit.toDays(millis) * 24;
            long minutes = unit.toMinutes(millis) - unit.toHours(millis) * 60;
            String dayPart = "";
            if (days >= 1L) {
               String dayText;
               if (days == 1L) {
                  context = state.context;
                  if (context == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("context");
                     throw null;
                  }

                  dayText = days + " " + context.getString(R.string.day) + "\n";
               } else {
                  context = state.context;
                  if (context == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("context");
                     throw null;
                  }

                  dayText = days + " " + context.getString(R.string.days) + "\n";
               }

               dayPart = "" + dayText;
            }

            String hourText;
            if (hours == 1L) {
               context = state.context;
               if (context == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("context");
                  throw null;
               }

               hourText = hours + " " + context.getString(R.string.hour);
            } else {
               context = state.context;
               if (context == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("context");
                  throw null;
               }

               hourText = hours + " " + context.getString(R.string.hours);
            }

            text = dayPart + hourText;
            if (days <= 0L) {
               String minuteText;
               if (minutes == 1L) {
                  context = state.context;
                  if (context == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("context");
                     throw null;
                  }

                  minuteText = "\n " + context.getString(R.string.time_min);
               } else {
                  context = state.context;
                  if (context == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("context");
                     throw null;
                  }

                  minuteText = "\n" + minutes + " " + context.getString(R.string.time_mins);
               }

               text = text + minuteText;
            }
         } else {
            context = state.context;
            if (context == null) {
               Intrinsics.throwUninitializedPropertyAccessException("context");
               throw null;
            }

            text = context.getString(R.string.no_data);
            Intrinsics.checkNotNullExpressionValue(text, "getString(...)");
         }

         // Posted with last argument 2, after the total.
         DateTimeUtilsKt.postOnMainThread(new StatTextUpdate(state, text, title, 2));
         break;
      }
      }

      // Every branch ends here; the return value carries no statistic.
      return Unit.INSTANCE;
   }
}
