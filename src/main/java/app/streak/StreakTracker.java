/*
 * Computes streak durations from relapse records and formats them for DaysFragment. On each timer
 * tick, FragmentAction calls getStreakText(). It measures the time since startTime and fills the
 * shared StreakText with the day count, day label, current streak and best streak.
 * getLongestStreak() reads relapse dates newest first and returns the largest gap, including the
 * gap up to now. uploadStreak() posts the stored streak value to the server.
 */
package app.streak;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import android.content.Context;
import android.content.SharedPreferences;

import app.friends.AccountCallback;

import app.network.ApiClient;

import appcontext.AppContextHolder;

import com.orm.query.Condition;
import com.orm.query.Select;

import common.PrefsStore;
import common.DateTimeUtilsKt;

import java.util.List;
import java.util.concurrent.TimeUnit;

import network.UploadCallback;



import meldero.com.habitcontrol.DataBaseModel;
import meldero.com.habitcontrol.R;



/**
 * Formats streak text for DaysFragment. Every call reuses and overwrites the one StreakText in
 * result.
 */
public final class StreakTracker {

    public final Context context;

    public final DaysFragment fragment;

    public StreakTimerTask timerTask;

    /**
     * Start of the current streak in epoch milliseconds; getStreakText subtracts it from
     * System.currentTimeMillis().
     */
    public long startTime;

    /**
     * Overwritten by every getStreakText call, so it holds the duration measured at the latest
     * refresh.
     */
    public long elapsedMillis;

    /**
     * When elapsedMillis is larger than this, the best text copies the current text; otherwise the
     * best text is formatted from this value.
     */
    public long bestMillis;

    public String[] authors;

    public String[] quotes;

    public final StreakText result;

    /**
     * All four text fields start as "" so the StreakText holds no null before the first
     * getStreakText call.
     */
    public StreakTracker(DaysFragment daysFragment) {
        fragment = daysFragment;
        context = AppContextHolder.getContext();
        result = new StreakText();
        result.days = "";
        result.dayLabel = "";
        result.current = "";
        result.best = "";
    }

    // Longest gap between consecutive relapses, counting the time since the latest one.
    public static long getLongestStreak() {
        SharedPreferences prefs = PrefsStore.habitsPrefs;
        List all;
        // When the boolean "d" in habitsPrefs is true, every row with a relapse date is read;
        // otherwise only the 10 newest are read.
        if (prefs.getBoolean("d", false)) {
            all = Select.from(DataBaseModel.class)
                    .where(Condition.prop("RELAPSE_DATE").isNotNull())
                    .orderBy("RELAPSE_DATE desc").list();
            Intrinsics.checkNotNull(all);
        } else {
            all = Select.from(DataBaseModel.class)
                    .where(Condition.prop("RELAPSE_DATE").isNotNull())
                    .orderBy("RELAPSE_DATE desc")
                    .limit("10").list();
            Intrinsics.checkNotNull(all);
        }

        long longestStreak;
        // With no relapse rows, the result is 0 and the loop below does not run.
        if (all.isEmpty()) {
            longestStreak = 0L;
        } else {
            // The starting value is the open streak since the newest relapse, so an ongoing streak
            // can win. Example: now 1000 and dates 900, 500, 100 start at 100. The gap 900-500 =
            // 400 replaces it, and the gap 500-100 = 400 is not larger, so the result is 400.
            long currentTimeMillis = System.currentTimeMillis();
            Long relapseDate = ((DataBaseModel) all.get(0)).getRelapseDate();
            Intrinsics.checkNotNull(relapseDate);
            longestStreak = currentTimeMillis - relapseDate;
        }

        // Stopping at size-1 keeps index+1 inside the list, so each pair of neighbours is visited
        // once.
        for (int index = 0; !all.isEmpty() && index < all.size() - 1; index++) {
            try {
                Long relapseDate = ((DataBaseModel) all.get(index)).getRelapseDate();
                Intrinsics.checkNotNull(relapseDate);
                // A pair is skipped unless both of its dates are positive.
                if (relapseDate > 0L) {
                    int next = index + 1;
                    Long relapseDate2 = ((DataBaseModel) all.get(next)).getRelapseDate();
                    Intrinsics.checkNotNull(relapseDate2);
                    if (relapseDate2 > 0L) {
                        Long relapseDate3 = ((DataBaseModel) all.get(index)).getRelapseDate();
                        Intrinsics.checkNotNull(relapseDate3);
                        long newer = relapseDate3;
                        Long relapseDate4 = ((DataBaseModel) all.get(next)).getRelapseDate();
                        Intrinsics.checkNotNull(relapseDate4);
                        // Only a strictly larger gap replaces the current value, so a tie keeps
                        // the earlier one.
                        if (longestStreak < newer - relapseDate4) {
                            Long relapseDate5 = ((DataBaseModel) all.get(index)).getRelapseDate();
                            Intrinsics.checkNotNull(relapseDate5);
                            long newer2 = relapseDate5;
                            Long relapseDate6 = ((DataBaseModel) all.get(next)).getRelapseDate();
                            Intrinsics.checkNotNull(relapseDate6);
                            longestStreak = newer2 - relapseDate6;
                        }
                    }
                }
            } catch (IndexOutOfBoundsException e) {
            }
        }
        // A single relapse row returns just the time elapsed since it.
        return longestStreak;
    }

    public final StreakText getStreakText() {
        // Recomputed on every call, so each refresh reflects the current clock.
        elapsedMillis = (System.currentTimeMillis() - startTime);
        StringBuilder stringBuilder = new StringBuilder("");
        // toDays truncates. Example: 90,061,000 ms (1 day 1 h 1 min 1 s) gives "1", and the
        // singular day label below.
        stringBuilder.append(TimeUnit.MILLISECONDS.toDays(elapsedMillis));
        String tempDays = stringBuilder.toString();
        result.getClass();
        Intrinsics.checkNotNullParameter(tempDays, "<set-?>");
        result.days = tempDays;

        // Only exactly one whole day takes the singular label; 0 days and 2 or more days take the
        // plural.
        if (TimeUnit.MILLISECONDS.toDays(elapsedMillis) == 1) {
            String dayStr = context.getString(R.string.day);
            Intrinsics.checkNotNullExpressionValue(dayStr, "getString(...)");
            result.dayLabel = dayStr;
        } else {
            String daysStr = context.getString(R.string.days);
            Intrinsics.checkNotNullExpressionValue(daysStr, "getString(...)");
            result.dayLabel = daysStr;
        }

        // The remainder after whole days; in the example, toHours gives 25, and 25 % 24 is 1.
        long hours = TimeUnit.MILLISECONDS.toHours(elapsedMillis) % 24;
        StringBuilder hoursBuilder = new StringBuilder("");
        hoursBuilder.append(hours);
        String hoursStr = hoursBuilder.toString();

        long minutes = TimeUnit.MILLISECONDS.toMinutes(elapsedMillis) % 60;
        StringBuilder minutesBuilder = new StringBuilder("");
        minutesBuilder.append(minutes);
        String minStr = minutesBuilder.toString();

        long seconds = TimeUnit.MILLISECONDS.toSeconds(elapsedMillis) % 60;
        StringBuilder secondsBuilder = new StringBuilder("");
        secondsBuilder.append(seconds);
        String secStr = secondsBuilder.toString();

        // Pads to two digits. The values are at most 23 or 59, so "1" becomes "01" and "10" is
        // left as it is.
        if (Integer.parseInt(hoursStr) < 10) {
            hoursStr = "0" + hoursStr;
        }

        if (Integer.parseInt(minStr) < 10) {
            minStr = "0" + minStr;
        }

        if (Integer.parseInt(secStr) < 10) {
            secStr = "0" + secStr;
        }

        StringBuilder currentStreakBuilder = new StringBuilder("");
        currentStreakBuilder.append(TimeUnit.MILLISECONDS.toDays(elapsedMillis));
        // The unit letter after the day count always comes from the plural days string, even when
        // dayLabel is singular.
        String daysLabel = context.getString(R.string.days);
        Intrinsics.checkNotNullExpressionValue(daysLabel, "getString(...)");
        // Each number is followed by the lowercased char that StringsKt.first returns for the unit
        // string. A space comes before the next number.
        currentStreakBuilder.append(Character.toLowerCase(StringsKt.first(daysLabel)));
        currentStreakBuilder.append(" ");
        currentStreakBuilder.append(hoursStr);

        String hoursLabel = context.getString(R.string.hours);
        Intrinsics.checkNotNullExpressionValue(hoursLabel, "getString(...)");
        currentStreakBuilder.append(Character.toLowerCase(StringsKt.first(hoursLabel)));
        currentStreakBuilder.append(" ");
        currentStreakBuilder.append(minStr);

        String minutesLabel = context.getString(R.string.minutes);
        Intrinsics.checkNotNullExpressionValue(minutesLabel, "getString(...)");
        currentStreakBuilder.append(Character.toLowerCase(StringsKt.first(minutesLabel)));
        currentStreakBuilder.append(" ");
        currentStreakBuilder.append(secStr);

        String secondsLabel = context.getString(R.string.seconds);
        Intrinsics.checkNotNullExpressionValue(secondsLabel, "getString(...)");
        currentStreakBuilder.append(Character.toLowerCase(StringsKt.first(secondsLabel)));
        String currentStreakData = currentStreakBuilder.toString();
        Intrinsics.checkNotNullParameter(currentStreakData, "<set-?>");
        result.current = currentStreakData;

        // A strictly longer current streak makes best the same text. A tie or a shorter one
        // formats bestMillis below.
        if (elapsedMillis > bestMillis) {
            result.best = currentStreakData;
            return result;
        } else {
            // Same split and padding as the current streak, applied to bestMillis.
            String bestHourStr = String.valueOf(TimeUnit.MILLISECONDS.toHours(bestMillis) % 24);
            String bestMinStr = String.valueOf(TimeUnit.MILLISECONDS.toMinutes(bestMillis) % 60);
            String bestSecStr = String.valueOf(TimeUnit.MILLISECONDS.toSeconds(bestMillis) % 60);

            if (Integer.parseInt(bestHourStr) < 10) {
                bestHourStr = "0" + bestHourStr;
            }

            if (Integer.parseInt(bestMinStr) < 10) {
                bestMinStr = "0" + bestMinStr;
            }

            if (Integer.parseInt(bestSecStr) < 10) {
                bestSecStr = "0" + bestSecStr;
            }

            StringBuilder bestStreakBuilder = new StringBuilder("");
            // The best day count is not padded, just as the current day count is not.
            bestStreakBuilder.append(TimeUnit.MILLISECONDS.toDays(bestMillis));
            String bestDaysLabel = context.getString(R.string.days);
            Intrinsics.checkNotNullExpressionValue(bestDaysLabel, "getString(...)");
            bestStreakBuilder.append(Character.toLowerCase(StringsKt.first(bestDaysLabel)));
            bestStreakBuilder.append(" ");
            bestStreakBuilder.append(bestHourStr);

            String bestHoursLabel = context.getString(R.string.hours);
            Intrinsics.checkNotNullExpressionValue(bestHoursLabel, "getString(...)");
            bestStreakBuilder.append(Character.toLowerCase(StringsKt.first(bestHoursLabel)));
            bestStreakBuilder.append(" ");
            bestStreakBuilder.append(bestMinStr);

            String bestMinutesLabel = context.getString(R.string.minutes);
            Intrinsics.checkNotNullExpressionValue(bestMinutesLabel, "getString(...)");
            bestStreakBuilder.append(Character.toLowerCase(StringsKt.first(bestMinutesLabel)));
            bestStreakBuilder.append(" ");
            bestStreakBuilder.append(bestSecStr);

            String bestSecondsLabel = context.getString(R.string.seconds);
            Intrinsics.checkNotNullExpressionValue(bestSecondsLabel, "getString(...)");
            bestStreakBuilder.append(Character.toLowerCase(StringsKt.first(bestSecondsLabel)));
            String bestStreakStr = bestStreakBuilder.toString();
            Intrinsics.checkNotNullParameter(bestStreakStr, "<set-?>");
            result.best = bestStreakStr;
            return result;
        }
    }

    /**
     * Posts ("streak", value) to "/users/streak/". The value is the long "streak" from habitsPrefs
     * as decimal text, or the current time in milliseconds when that key is absent.
     */
    public final void uploadStreak() {
        ApiClient.post("/users/streak/",
                ApiClient.buildJsonBody(new Pair("streak",
                        String.valueOf(PrefsStore.habitsPrefs.getLong("streak", System.currentTimeMillis())))),
                "days", new UploadCallback(this, 6), new AccountCallback(24), DateTimeUtilsKt.hasUserData());
    }
}
