/*
 * Opens MainActivity, selects the stats tab in the bottom navigation, and tests the statistics and
 * journal pages held by StatisticsGroupFragment's pager. Relapse and note rows are saved as
 * DataBaseModel before the screen opens. waitFor then polls the main looper without moving the
 * clock until the bound views show the expected values. Every controller is kept in started and
 * destroyed after each test, and preferences are cleared before each one, so no test sees
 * another's fragments or settings.
 */
package app.stats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;
import java.util.concurrent.Callable;

import app.events.RelapsesChangedEvent;
import app.habit.ui.MainSection;
import app.habit.ui.StatisticsGroupFragment;
import app.journal.JournalAdapter;
import app.journal.JournalFragment;
import app.events.ScreenChangedEvent;
import common.PrefsStore;

import meldero.com.habitcontrol.DataBaseModel;
import meldero.com.habitcontrol.R;
import meldero.com.habitcontrol.ui.activities.journal.JournalActivity;
import meldero.com.habitcontrol.ui.activities.main.MainActivity;
import meldero.com.habitcontrol.ui.activities.relapses.RelapsesActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

/** The stats tab as the bottom navigation opens it: statistics and journal pages (issue 8). */
@RunWith(RobolectricTestRunner.class)
public class StatisticsTabTest {
    /**
     * Milliseconds in a day, used to place the journal notes one day apart.
     */
    private static final long DAY = 86_400_000L;
    /**
     * The most recent screen; the tests that pause, stop or resume the activity act on this one.
     */
    private ActivityController<MainActivity> controller;
    /**
     * Holds every controller opened by openStats, including a second screen opened within the same
     * test.
     */
    private final java.util.List<ActivityController<MainActivity>> started = new java.util.ArrayList<>();

    @org.junit.After
    public void closeScreens() {
        // Ends the screens so their fragments leave the (static) event bus before the next test.
        for (ActivityController<MainActivity> c : started) {
            // Skips any screen a test has already destroyed.
            if (!c.get().isDestroyed()) c.pause().stop().destroy();
        }
    }

    @Before
    public void freshPrefs() {
        // No first-run tutorial snackbar: it would stay queued for later tests.
        PrefsStore.habitsPrefs.edit().clear().putBoolean("old_pass_removed", true).putBoolean("tutcr", true).commit();
    }

    /** Runs the main looper without moving the clock (the signature check ends the screen at 3 s). */
    private static void waitFor(Callable<Boolean> done) throws Exception {
        // At most 200 rounds of 25 ms real sleep, about 5 s. The final assertion reports the
        // failure if the condition never held.
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.call());
    }

    private MainActivity openStats(Intent intent) {
        // A null intent starts the screen as a normal launch; a given intent carries extras such
        // as "goto".
        controller = intent == null ? Robolectric.buildActivity(MainActivity.class) : Robolectric.buildActivity(MainActivity.class, intent);
        started.add(controller);
        MainActivity activity = controller.setup().get();
        // Moves the clock 300 ms before the tab switch and 100 ms after it, 400 ms in all, well
        // short of the 3 s check.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        activity.<com.google.android.material.bottomnavigation.BottomNavigationView>findViewById(R.id.bottom_navigation_view)
                .setSelectedItemId(R.id.bottom_navigation_item_stats);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        return activity;
    }

    private static StatisticsGroupFragment group(MainActivity activity) {
        return (StatisticsGroupFragment) activity.getSupportFragmentManager().findFragmentByTag("STATS");
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T page(MainActivity activity, Class<T> type) {
        for (Fragment f : group(activity).getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return (T) f;
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Gives local time daysAgo days back at hour:00, keeping the current seconds and milliseconds;
     * at(7, 9), for example, is 09:00:ss seven days ago.
     */
    private static long at(int daysAgo, int hour) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -daysAgo);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, 0);
        return c.getTimeInMillis();
    }

    /** Picks the day of the given time on the shown date picker, as a tap on that day and OK do. */
    private static void pickDay(DatePickerDialog picker, long time) {
        assertNotNull(picker);
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(time);
        // Calendar.MONTH is zero-based and is passed to the picker as it stands.
        picker.onDayOfMonthSelected(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.notifyOnDateListener();
    }

    @Test
    public void tabsSwitchPagesAndBackOnTheJournalReturnsToStatistics() throws Exception {
        MainActivity activity = openStats(null);
        StatisticsGroupFragment group = group(activity);
        // The pager opens on page 0, statistics.
        assertEquals(0, group.binding.pager.getCurrentItem());
        group.binding.tabs.getTabAt(1).select();
        assertEquals(1, group.binding.pager.getCurrentItem());
        assertEquals(MainSection.JOURNAL, ScreenChangedEvent.mode);
        // Back on the journal page returns to page 0 and sets the mode back to STATISTICS instead
        // of leaving the screen.
        activity.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, group.binding.pager.getCurrentItem());
        assertEquals(MainSection.STATISTICS, ScreenChangedEvent.mode);

        // The "goto" extra set to "journal" opens the tab directly on page 1.
        MainActivity fromShortcut = openStats(new Intent().putExtra("goto", "journal"));
        assertEquals(1, group(fromShortcut).binding.pager.getCurrentItem());
    }

    @Test
    public void statisticsOfTheDefaultPeriodAndTheBusiestPartOfADay() throws Exception {
        // Three morning relapses on the same weekday, 7, 14 and 21 days ago; one 40 days ago is outside 30 days.
        long[] dates = {at(7, 9), at(14, 9), at(21, 9), at(40, 9)};
        for (long d : dates) new DataBaseModel("nf", d, 0L, null, null).save();

        MainActivity activity = openStats(null);
        StatisticsFragment stats = page(activity, StatisticsFragment.class);
        // Position 2 is the period selected by default; with it the note shows 3, so the relapse
        // 40 days ago is not counted.
        assertEquals(2, ((AppCompatSpinner) stats.binding.separator).getSelectedItemPosition());
        waitFor(() -> "3".contentEquals(stats.binding.note.getText())
                && stats.binding.panelTwo instanceof TextView && ((TextView) stats.binding.panelTwo).length() > 0
                && stats.binding.summary.length() > 0 && stats.binding.title.length() > 0);
        assertEquals(activity.getString(R.string.total_relapses), stats.binding.hint.getText().toString());
        assertEquals(activity.getString(R.string.days_per_relapse), stats.binding.subtitle.getText().toString());
        assertTrue(stats.binding.title.getText().toString().startsWith("10"));

        MaterialCalendarView calendar = (MaterialCalendarView) stats.binding.divider;
        assertEquals(View.VISIBLE, calendar.getVisibility());
        LineChart line = (LineChart) stats.binding.footer;
        assertEquals(2, line.getData().getDataSetCount());
        PieChart pie = (PieChart) stats.binding.panelOne;
        assertNotNull(pie.getData());

        // A tap on the one slice names the part of the day.
        pie.layout(0, 0, 400, 424);
        float density = pie.getResources().getDisplayMetrics().density;
        float cy = (424 - 24 * density) / 2f;
        long t = SystemClock.uptimeMillis();
        // One ACTION_UP is enough for the chart to treat the touch as a tap.
        pie.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 200f, cy - 100f * density, 0));
        String expected = activity.getString(R.string.relapsed_most_in) + " " + activity.getString(R.string.morning);
        waitFor(() -> expected.contentEquals(pie.getCenterText()));
    }

    @Test
    public void customRangeIsPickedStoredAndShown() throws Exception {
        new DataBaseModel("nf", at(50, 10), 0L, null, null).save();
        new DataBaseModel("nf", at(3, 10), 0L, null, null).save();
        MainActivity activity = openStats(null);
        StatisticsFragment stats = page(activity, StatisticsFragment.class);
        ((AppCompatSpinner) stats.binding.separator).setSelection(6);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, stats.binding.button.getVisibility());

        // The start picker is found in the activity's fragment manager and the end picker in the
        // stats page's parent manager.
        pickDay((DatePickerDialog) activity.getSupportFragmentManager().findFragmentByTag("DateStart"), at(60, 0));
        shadowOf(Looper.getMainLooper()).idle();
        pickDay((DatePickerDialog) stats.getParentFragmentManager().findFragmentByTag("DateEnd"), at(40, 0));

        long from = PrefsStore.habitsPrefs.getLong("statstartt", 0L);
        long to = PrefsStore.habitsPrefs.getLong("statsendt", 0L);
        // The stored start is no later than the picked day 60 days ago. The end falls inside the
        // picked day 40 days ago: after 23:00 on the day before it and before midnight at its end.
        assertTrue(from > 0 && from <= at(60, 0) && to > at(41, 23) && to < at(39, 0));
        // Only the relapse 50 days ago lies in that range, so the count is 1; the one 3 days ago
        // is outside.
        waitFor(() -> "1".contentEquals(stats.binding.note.getText()));
        String label = ((TextView) stats.binding.panelFour).getText().toString();
        assertTrue(label, label.startsWith(activity.getString(R.string.show_statistics_from) + "\n"));
        // The range label starts with the "from" text and a line break, then names two dates
        // joined by " - ".
        assertTrue(label, label.contains(" - "));
    }

    @Test
    public void statisticsReloadAfterARelapseAndOnRefresh() throws Exception {
        new DataBaseModel("nf", at(3, 10), 0L, null, null).save();
        MainActivity activity = openStats(null);
        StatisticsFragment stats = page(activity, StatisticsFragment.class);
        waitFor(() -> "1".contentEquals(stats.binding.note.getText()));

        new DataBaseModel("nf", at(2, 10), 0L, null, null).save();
        EventBus.getDefault().post(new RelapsesChangedEvent());
        // The event triggers a reload, and 250 ms of clock lets any delayed reload run before
        // polling.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(250));
        waitFor(() -> "2".contentEquals(stats.binding.note.getText()));

        new DataBaseModel("nf", at(1, 10), 0L, null, null).save();
        // A Robolectric menu item stands for the toolbar's refresh entry; the count reaches 3
        // without reopening the screen.
        stats.onOptionsItemSelected(new RoboMenuItem(R.id.stats_menu_refresh));
        waitFor(() -> "3".contentEquals(stats.binding.note.getText()));

        // Stopped while a relapse is stored elsewhere: reloads on start.
        controller.pause().stop();
        new DataBaseModel("nf", at(1, 11), 0L, null, null).save();
        controller.start().resume();
        // 350 ms of clock lets the reload that follows the restart run.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(350));
        waitFor(() -> "4".contentEquals(stats.binding.note.getText()));

        stats.onOptionsItemSelected(new RoboMenuItem(R.id.stats_menu_relapses));
        // The relapses menu entry must start RelapsesActivity.
        assertEquals(RelapsesActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void journalListCutsNotesAndLimitsNonDonors() throws Exception {
        long now = System.currentTimeMillis();
        StringBuilder longNote = new StringBuilder();
        // Saves 13 notes in all: a 600-character one dated now and 12 short ones, each a day older
        // than the last.
        for (int i = 0; i < 600; i++) longNote.append('x');
        new DataBaseModel("nf", null, null, longNote.toString(), now).save();
        for (int i = 1; i <= 12; i++) new DataBaseModel("nf", null, null, "note " + i, now - i * DAY).save();

        MainActivity activity = openStats(null);
        JournalFragment journal = page(activity, JournalFragment.class);
        JournalAdapter adapter = journal.getAdapter();
        // Without the "d" flag only 10 notes are listed, plus a row at index 10 whose title asks
        // for a donation, 11 rows in all. The long note is cut to 253 characters.
        assertEquals(11, adapter.getItemCount());
        assertEquals(253, ((app.journal.JournalEntry) adapter.entries.get(0)).summary.length());
        assertEquals(activity.getString(R.string.donate_to_view_notes), ((app.journal.JournalEntry) adapter.entries.get(10)).title);

        // With "d" set and the large list view, all 13 notes are listed and the long note is cut
        // to 553 characters.
        PrefsStore.habitsPrefs.edit().putBoolean("d", true).commit();
        PrefsStore.defaultPrefs.edit().putString("journal_list_view", activity.getString(R.string.large)).commit();
        journal.onOptionsItemSelected(new RoboMenuItem(R.id.journal_refresh_entries));
        // The refresh gives the page a new adapter, so it is fetched again before counting.
        adapter = journal.getAdapter();
        assertEquals(13, adapter.getItemCount());
        assertEquals(553, ((app.journal.JournalEntry) adapter.entries.get(0)).summary.length());
    }

    @Test
    public void theFabOpensANewNoteThatIsSavedAndListedOnReturn() throws Exception {
        MainActivity activity = openStats(null);
        JournalFragment journal = page(activity, JournalFragment.class);
        assertEquals(0, journal.getAdapter().getItemCount());
        // Taken before the click so the new note's relapseDate extra can be shown to be the time
        // of the click or later.
        long before = System.currentTimeMillis();
        activity.findViewById(R.id.journal_fab).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(JournalActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("new", false));
        assertTrue(intent.getLongExtra("relapseDate", 0L) >= before);

        // The main screen is paused while the editor is in front, so resuming it below brings the
        // journal list back up.
        controller.pause();
        JournalActivity editor = Robolectric.buildActivity(JournalActivity.class, intent).setup().get();
        editor.journalEditText.setText("A calm evening");
        assertFalse(editor.saved);
        // Saving through the menu sets the editor's saved flag and stores the text in the row that
        // findRow returns.
        shadowOf(editor).clickMenuItem(R.id.journal_save);
        assertTrue(editor.saved);
        assertEquals("A calm evening", editor.findRow().getJournalEntry());

        controller.resume();
        // 800 ms of clock lets the journal reload after resume before the list is read.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(800));
        // The list is taken from the view rather than the earlier adapter reference, as the reload
        // may have replaced the adapter.
        RecyclerView list = activity.findViewById(R.id.journal_recycler_view);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("A calm evening", ((app.journal.JournalEntry) ((JournalAdapter) list.getAdapter()).entries.get(0)).summary);
    }
}
