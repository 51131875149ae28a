/*
 * Drives the Home tab of MainActivity under Robolectric against a local AppServer, checking the
 * streak counters, the quote and its sharing, the relapse bottom sheet, the first-run tutorial,
 * the streak upload and the navigation buttons. Each test gets a new server, and ApiClient is
 * pointed at it. Each test also starts from cleared habit preferences, with "tutcr" set so the
 * tutorial snackbar stays away. home() builds the activity, lets 300 ms of main-looper time pass
 * and fetches the fragment by its "HOME" tag. text() reads from the activity that the last home()
 * call built, so it must come after home(). Work on background threads or wall-clock timers is
 * waited for with real sleeps, and work posted to the UI thread is run by idling the looper.
 */
package app.streak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.snackbar.Snackbar;
import com.robinhood.ticker.TickerView;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import com.orm.query.Select;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import app.events.RelapsesChangedEvent;
import app.network.ApiClient;
import common.PrefsStore;

import meldero.com.habitcontrol.DataBaseModel;
import meldero.com.habitcontrol.R;
import meldero.com.habitcontrol.ui.activities.badge.BadgeActivity;
import meldero.com.habitcontrol.ui.activities.main.MainActivity;
import meldero.com.habitcontrol.ui.activities.profile.ProfileActivity;
import meldero.com.habitcontrol.ui.activities.urge.UrgeActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.AppServer;

/** The Home tab as MainActivity shows it on start (before the 3 s signature check ends the screen). */
@RunWith(RobolectricTestRunner.class)
public class DaysFragmentTest {

    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000.
     */
    private static final long DAY = 86_400_000L;
    private AppServer server;
    private MainActivity activity;

    @Before
    public void freshState() {
        // The base URL is read back from the server, so no fixed port is assumed.
        server = AppServer.start(0);
        ApiClient.baseUrl = server.baseUrl();
        // clear() drops the streak start, upload time and session left by earlier tests. commit()
        // writes at once, so the activity built next sees the values.
        PrefsStore.habitsPrefs.edit().clear().putBoolean("old_pass_removed", true).putBoolean("tutcr", true).commit();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Advances the paused main looper's clock by ms and runs the tasks that fall due. No real time
     * passes.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private DaysFragment home() {
        // Each call builds a fresh MainActivity and replaces the field, so later text() and
        // findViewById calls read this one.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(300);
        return (DaysFragment) activity.getSupportFragmentManager().findFragmentByTag("HOME");
    }

    private TextView text(int id) {
        return activity.findViewById(id);
    }

    @Test
    public void showsTheCurrentAndBestStreakAndTicks() throws Exception {
        long now = System.currentTimeMillis();
        // Relapses 30 and 10 days back make a 20-day best streak. Both use the same now, so the
        // gap is exact.
        new DataBaseModel("nf", now - 30 * DAY, null, null, null).save();
        new DataBaseModel("nf", now - 10 * DAY, null, null, null).save();
        // The streak began 1 day plus 3,723,000 ms (1 h 2 min 3 s) ago, so the ticker should read
        // 1d 01h 02m 03s; the regex allows up to 05s for start-up time.
        PrefsStore.habitsPrefs.edit().putLong("streak", now - DAY - 3_723_000L).commit();
        home();
        assertEquals("1", text(R.id.days_day_no_text_view).getText().toString());
        assertEquals(activity.getString(R.string.day), text(R.id.days_day_literal_text_view).getText().toString());
        TickerView current = activity.findViewById(R.id.days_current_streak_text_view);
        TickerView best = activity.findViewById(R.id.days_best_streak_text_view);
        // Format: days, then zero-padded hours, minutes and seconds.
        assertTrue(current.getText(), current.getText().matches("1d 01h 02m 0[3-5]s"));
        assertEquals("20d 00h 00m 00s", best.getText());
        String before = current.getText();
        // The per-second task is a java.util.TimerTask on wall-clock time, so a real sleep is
        // needed. The idle then runs the text updates it posts to the main thread.
        Thread.sleep(2100);
        idle(100);
        assertFalse(before.equals(current.getText()));
        // Shown again while resumed, the page replaces its running per-second task.
        DaysFragment fragment = (DaysFragment) activity.getSupportFragmentManager().findFragmentByTag("HOME");
        java.util.TimerTask running = fragment.tracker.timerTask;
        fragment.onHiddenChanged(false);
        // For a repeating task, TimerTask.cancel() returns false only if it was already cancelled.
        // So false proves the page cancelled it.
        assertFalse("the old task was cancelled", running.cancel());

        // First run: no streak start stored, so it starts now.
        PrefsStore.habitsPrefs.edit().remove("streak").commit();
        home();
        // With no stored start, the page saves one within 5 s of now, and the day count starts at
        // 0.
        assertTrue(Math.abs(PrefsStore.habitsPrefs.getLong("streak", 0) - System.currentTimeMillis()) < 5000);
        assertEquals("0", text(R.id.days_day_no_text_view).getText().toString());
    }

    @Test
    public void showsAQuoteAnotherOnTapAndSharesIt() {
        home();
        List<String> quotes = Arrays.asList(activity.getResources().getStringArray(R.array.motivation));
        List<String> authors = Arrays.asList(activity.getResources().getStringArray(R.array.author));
        TextView quote = text(R.id.days_motivation_text_view);
        String shown = quote.getText().toString();
        // The text is laid out as "quote" \n-author. substring(1, …) drops the opening mark and
        // stops before the closing one. The index then pairs the quote with the author at the same
        // position.
        int i = quotes.indexOf(shown.substring(1, shown.indexOf("\" \n-")));
        assertTrue(shown, i >= 0);
        assertTrue(shown.endsWith("-" + authors.get(i)));
        quote.performClick();
        // The new quote isn't fixed by the test, so only its format is checked.
        assertTrue(quote.getText().toString().startsWith("\""));

        activity.findViewById(R.id.days_share_image_view).performClick();
        // Sharing wraps an ACTION_SEND intent in a chooser. Its EXTRA_TEXT must be the quote on
        // screen.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(quote.getText().toString(), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    /**
     * Collects the events posted while this test object is registered on the default EventBus.
     */
    private final List<Object> dismissed = new ArrayList<>();

    /**
     * With no thread mode given, EventBus delivers on the posting thread. So an event posted
     * during the save click is in the list by the time the click returns.
     */
    @Subscribe
    public void onDismiss(RelapsesChangedEvent event) {
        dismissed.add(event);
    }

    @Test
    public void logsARelapseAtThePickedTimeWithItsNote() throws Exception {
        long now = System.currentTimeMillis();
        new DataBaseModel("nf", now - 40 * DAY, null, null, null).save();
        // Last relapse 40 days ago; the current streak began 5 days ago.
        PrefsStore.habitsPrefs.edit().putLong("streak", now - 5 * DAY).commit();
        DaysFragment fragment = home();
        // The refresh menu item opens the relapse sheet. The 500 ms idle lets it settle in the
        // expanded state.
        shadowOf(activity).clickMenuItem(R.id.refresh);
        idle(500);
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, fragment.sheetBehavior.getState());

        // A future date is refused with a toast, and the sheet shows the "now" it falls back to.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        // Tapping the date label opens the date picker under the tag "Datepickerdialog".
        // onDayOfMonthSelected followed by notifyOnDateListener acts as picking a day and
        // confirming it.
        text(R.id.days_reset_dialog_time_hours).performClick();
        idle(100);
        DatePickerDialog date = (DatePickerDialog) activity.getSupportFragmentManager().findFragmentByTag("Datepickerdialog");
        // Yesterday is picked before tomorrow. The later check then proves a refused date falls
        // back to now, not to the last valid pick.
        date.onDayOfMonthSelected(yesterday.get(Calendar.YEAR), yesterday.get(Calendar.MONTH), yesterday.get(Calendar.DAY_OF_MONTH));
        date.notifyOnDateListener();
        date.onDayOfMonthSelected(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        date.notifyOnDateListener();
        assertEquals(activity.getString(R.string.relapse_future_error), ShadowToast.getTextOfLatestToast());
        // The date label uses the pattern "d MMM, E" in the default locale.
        assertEquals(new java.text.SimpleDateFormat("d MMM, E", java.util.Locale.getDefault()).format(new java.util.Date()),
                text(R.id.days_reset_dialog_time_hours).getText().toString());

        // Yesterday at 10:15: the time lands in hour and minute, the date keeps its year.
        date.onDayOfMonthSelected(yesterday.get(Calendar.YEAR), yesterday.get(Calendar.MONTH), yesterday.get(Calendar.DAY_OF_MONTH));
        date.notifyOnDateListener();
        text(R.id.days_reset_dialog_time_days).performClick();
        idle(100);
        TimePickerDialog time = (TimePickerDialog) activity.getSupportFragmentManager().findFragmentByTag("Timepickerdialog");
        // Calls the listener directly with 10:15:00, as if the time dialog had been confirmed.
        time.getOnTimeSetListener().onTimeSet(time, 10, 15, 0);
        assertTrue(text(R.id.days_reset_dialog_time_days).getText().toString().startsWith("10:15"));
        yesterday.set(Calendar.HOUR_OF_DAY, 10);
        yesterday.set(Calendar.MINUTE, 15);
        yesterday.set(Calendar.SECOND, 0);
        // Both sides are cut to whole seconds, since the two calendars hold different milliseconds
        // from when they were made.
        long picked = yesterday.getTimeInMillis() / 1000 * 1000;
        assertEquals(picked, fragment.calendar.getTimeInMillis() / 1000 * 1000);

        ((EditText) activity.findViewById(R.id.days_reset_dialog_journal_entry_edit_text)).setText("Bad evening");
        // Registration covers only the click. The finally block makes sure a failing click doesn't
        // leave this test on the process-wide bus.
        EventBus.getDefault().register(this);
        try {
            activity.findViewById(R.id.days_reset_dialog_button_save).performClick();
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals(1, dismissed.size());
        // Saving makes the picked moment the new streak start.
        assertEquals(fragment.calendar.getTimeInMillis(), PrefsStore.habitsPrefs.getLong("streak", 0));
        DataBaseModel saved = null;
        // The row is written off the main thread, so the query is polled up to 50 × 100 ms = 5 s.
        for (int i = 0; i < 50 && saved == null; i++) {
            Thread.sleep(100);
            saved = Select.from(DataBaseModel.class).where(com.orm.query.Condition.prop("JOURNAL_ENTRY").eq("Bad evening")).first();
        }
        assertNotNull(saved);
        assertEquals(Long.valueOf(fragment.calendar.getTimeInMillis()), saved.getRelapseDate());
        // Best streak: the gap from 40 days ago to the new relapse.
        long gap = fragment.calendar.getTimeInMillis() - (now - 40 * DAY);
        for (int i = 0; i < 50 && fragment.tracker.bestMillis != gap; i++) Thread.sleep(100);
        assertEquals(gap, fragment.tracker.bestMillis);
        idle(500);
        // After the save, the sheet hides and the journal field is emptied.
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, fragment.sheetBehavior.getState());
        assertEquals("", ((EditText) activity.findViewById(R.id.days_reset_dialog_journal_entry_edit_text)).getText().toString());
    }

    @Test
    public void firstRunTutorialRunsThroughToSave() {
        // With "tutcr" false, start-up offers the tutorial in a snackbar.
        PrefsStore.habitsPrefs.edit().putBoolean("tutcr", false).commit();
        DaysFragment fragment = home();
        Snackbar bar = fragment.snackbar.listener.snackbar;
        assertTrue(bar.isShown());
        TextView message = bar.getView().findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals(activity.getString(R.string.start_tut), message.getText().toString());
        // (The prompts' pulse animation never ends, so the main looper is not idled from here.)
        bar.getView().findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        // The snackbar's action starts the tutorial sequence. Saving in the relapse sheet then
        // marks the tutorial done.
        assertNotNull(fragment.tutorialSequence);
        shadowOf(activity).clickMenuItem(R.id.refresh);
        activity.findViewById(R.id.days_reset_dialog_button_save).performClick();
        assertTrue(PrefsStore.habitsPrefs.getBoolean("tutcr", false));
    }

    @Test
    public void uploadsTheStreakAtMostHourlyWhenSignedOut() throws Exception {
        // "isd" holds the install id the streak is uploaded under. No session is stored, so the
        // app is signed out.
        PrefsStore.habitsPrefs.edit().putString("isd", "install-7").putLong("streak", 1_000_000L).commit();
        home();
        // The upload runs in the background. Once done it stores its time, so the test polls until
        // that value is set.
        for (int i = 0; i < 50 && PrefsStore.habitsPrefs.getLong("time_update_server", 0) == 0; i++) Thread.sleep(100);
        assertEquals(Long.valueOf(1_000_000L), server.installStreaks().get("install-7"));
        assertTrue(PrefsStore.habitsPrefs.getLong("time_update_server", 0) > 0);

        // A second start right after, with a new streak, must not upload again. The server still
        // holds the first value half a second later.
        PrefsStore.habitsPrefs.edit().putLong("streak", 2_000_000L).commit();
        home();
        Thread.sleep(500);
        assertEquals(Long.valueOf(1_000_000L), server.installStreaks().get("install-7"));
    }

    @Test
    public void buttonsOpenUrgeBadgesAndProfile() {
        home();
        // Each button starts one activity, and getNextStartedActivity takes them in order.
        activity.findViewById(R.id.days_urge_button).performClick();
        assertEquals(UrgeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.days_badges_button).performClick();
        assertEquals(BadgeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        shadowOf(activity).clickMenuItem(R.id.days_menu_profile);
        assertEquals(ProfileActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
