/*
 * Static helpers that split millisecond durations into days, hours and minutes, turn a count of
 * seconds into a short relative-time label built from string resources, and post Kotlin functions
 * to the main looper. They also read a few app resources and theme values and show toasts. The
 * string and version helpers read through AppContextHolder's context. The posting helpers wrap
 * each function in an ActionRunnable with mode 0, which invokes it directly once the main looper
 * runs it.
 */
package common;

import kotlin.text.StringsKt;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.widget.Toast;

import appcontext.AppContextHolder;

import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function0;

import app.habit.ui.MainSection;
import app.habit.ui.SectionRegistry;

import meldero.com.habitcontrol.BaseApplication;
import meldero.com.habitcontrol.R;

public abstract class DateTimeUtilsKt {
    /**
     * Created once at class load, using the default time zone and locale.
     */
    public static final Calendar calendar;

    static {
        final Calendar instance = Calendar.getInstance();
        calendar = instance;
    }

    /**
     * Maps the section to a fresh empty LinkedHashMap, so hasCachedEntries reports false for it
     * until entries are added.
     */
    public static final void registerKey(final MainSection section) {
        SectionRegistry.sections.put(section, new LinkedHashMap());
    }

    /**
     * The argument is in milliseconds and the division truncates, so 90,000,000 ms gives 1 day. A
     * null Long throws when it is unboxed.
     */
    public static final int toDays(final Long n) {
        return (int)(n / 1000L / 60L / 60L / 24L);
    }

    /**
     * Whole hours wrapped to 0–23: 90,000,000 ms is 25 hours, which gives 1.
     */
    public static final int toHourOfDay(final Long n) {
        return (int)(n / 1000L / 60L / 60L) % 24;
    }

    /**
     * Whole minutes wrapped to 0–59: 5,400,000 ms is 90 minutes, which gives 30.
     */
    public static final int toMinuteOfHour(final Long n) {
        return (int)(n / 1000L / 60L) % 60;
    }

    /**
     * n is in seconds and each unit is truncated, so 150 gives 2 followed by the lowercased first
     * letter of the minutes string.
     */
    public static final String formatTimeAgo(final long n) {
        if (n < 29L) {
            return getStringById(R.string.just_now);
        }
        if (n < 60L) {
            return "" + n + Character.toLowerCase(StringsKt.first(getStringById(R.string.seconds)));
        }
        if (n < 3600L) {
            return "" + TimeUnit.SECONDS.toMinutes(n) + Character.toLowerCase(StringsKt.first(getStringById(R.string.minutes)));
        }
        if (n < 86400L) {
            return "" + TimeUnit.SECONDS.toHours(n) + Character.toLowerCase(StringsKt.first(getStringById(R.string.hours)));
        }
        if (n < 2678400L) {
            return "" + TimeUnit.SECONDS.toDays(n) + Character.toLowerCase(StringsKt.first(getStringById(R.string.days)));
        }
        // Beyond 31 days, n is read as an epoch instant in UTC. Years are the calendar year
        // minus 1970. For example, 40,000,000 s falls in 1971, giving "1 year".
        final Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        c.setTimeInMillis(n * 1000L);
        // Field 1 is YEAR.
        if (c.get(1) - 1970 > 0) {
            if (c.get(1) - 1970 > 1) {
                return (c.get(1) - 1970) + " " + getStringById(R.string.years).toLowerCase(Locale.getDefault());
            }
            return (c.get(1) - 1970) + " " + getStringById(R.string.year).toLowerCase(Locale.getDefault());
        }
        else if (c.get(2) == 1) {
            return c.get(2) + " " + getStringById(R.string.month).toLowerCase(Locale.getDefault());
        }
        else {
            return c.get(2) + " " + getStringById(R.string.months).toLowerCase(Locale.getDefault());
        }
    }

    /**
     * Returns false for a section that was never registered or whose map is empty.
     */
    public static final boolean hasCachedEntries(final MainSection mainSection) {
        if (SectionRegistry.sections.get(mainSection) != null) {
            final Map map = (Map) SectionRegistry.sections.get(mainSection);
            final Boolean notEmpty = map != null ? !map.isEmpty() : null;
            if (Objects.requireNonNull(notEmpty)) {
                return true;
            }
        }
        return false;
    }

    public static final boolean hasUserData() {
        // A missing key reads as the empty default, so this is true when either "un" or "t" holds
        // a non-empty value in the habits file.
        return !PrefsStore.getString("un", "", "com.meldero.habits").equals("") || !PrefsStore.getString("t", "", "com.meldero.habits").equals("");
    }

    public static final String getStringById(final int n) {
        BaseApplication app = BaseApplication.app;
        final String string = AppContextHolder.getContext().getString(n);
        return string;
    }

    public static final void postDelayed(final int n, final Function0 thunk) {
        // n is the delay in milliseconds.
        new Handler(Looper.getMainLooper()).postDelayed(new ActionRunnable(0, thunk), n);
    }

    public static final void postOnMainThread(final Function0 thunk) {
        // Handler.post queues the action, so even a call from the main thread runs it later, not
        // inline.
        new Handler(Looper.getMainLooper()).post(new ActionRunnable(0, thunk));
    }

    public static final String getAppVersion() {
        BaseApplication app = BaseApplication.app;
        final String string = AppContextHolder.getContext().getResources().getString(R.string.app_version_number);
        return string;
    }

    public static final int resolveThemeAttribute(final Context context, final int n) {
        final TypedValue typedValue = new TypedValue();
        // With resolveRefs true, references are followed to the final value. An attribute that
        // does not resolve returns 0, which a caller cannot tell apart from a real value of 0.
        if (context.getTheme().resolveAttribute(n, typedValue, true)) {
            return typedValue.data;
        }
        return 0;
    }

    public static final void showLongToast(final Context context, final int n) {
        Toast.makeText(context, n, Toast.LENGTH_LONG).show();
    }

    public static final void showLongToastText(final Context context, final String s) {
        Toast.makeText(context, s, Toast.LENGTH_LONG).show();
    }

    public static final void showShortToast(final Context context, final int n) {
        Toast.makeText(context, n, Toast.LENGTH_SHORT).show();
    }
}
