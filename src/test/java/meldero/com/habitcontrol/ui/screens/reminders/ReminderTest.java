/*
 * Two Robolectric tests cover reminders. The first drives the Reminder preference fragment in
 * ReminderActivity: ticking the quotes checkbox, picking a time, changing the interval and opening
 * help. After each step it checks that the preferences, the summaries and the scheduled alarm
 * agree. The second sends the "Alarm" broadcast to the app and follows what happens: a quote
 * stored under motiq, a notification on the motivation channel, the next alarm set, and the
 * notification's tap showing that quote in a dialog on MainActivity. alarms gives the
 * AlarmManager, whose shadow reports the next scheduled alarm.
 */
package meldero.com.habitcontrol.ui.screens.reminders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import androidx.preference.CheckBoxPreference;
import androidx.preference.Preference;
import org.robolectric.RuntimeEnvironment;

import common.PrefsStore;

import meldero.com.habitcontrol.R;
import meldero.com.habitcontrol.ui.activities.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

    private static AlarmManager alarms() {
        return (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
    }

    @Test
    public void quotesTimeIntervalAndHelpRescheduleTheAlarm() {
        Application app = RuntimeEnvironment.getApplication();
        // The notification permission is granted before the screen starts, so posting
        // notifications is allowed during the test.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        ReminderActivity activity = Robolectric.buildActivity(ReminderActivity.class).setup().get();
        // The preference fragment is looked up in its fragment_host container.
        Reminder reminder = (Reminder) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_host);

        CheckBoxPreference quotes = (CheckBoxPreference) reminder.findPreference("pref_motivation_show_quotes_checkbox");
        quotes.performClick();
        assertTrue(reminder.getQuotesEnabled());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(activity.getString(R.string.next_notification_on)));
        // Turning quotes on should schedule an alarm and show a toast with the next notification
        // time.
        assertNotNull(shadowOf(alarms()).getNextScheduledAlarm());

        reminder.findPreference("pref_motivation_time").performClick();
        // Clicking the time preference should open a TimePickerDialog, the latest dialog shown.
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(7, 30);
        // Set the time and press OK as a user would; idling the main looper runs the callbacks
        // this posts.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Both are read with a default of 0, so 7 and 30 prove they were written.
        assertEquals(7, PrefsStore.habitsPrefs.getInt("remind_hour", 0));
        assertEquals(30, PrefsStore.habitsPrefs.getInt("remind_min", 0));
        assertTrue(reminder.findPreference("pref_motivation_time").getSummary().toString().contains("7:30"));

        Preference interval = reminder.findPreference("pref_motivation_interval");
        // callChangeListener runs the preference's change listener with the new value as the
        // string "3", without any UI.
        interval.callChangeListener("3");
        assertEquals(3, reminder.getInterval());
        assertEquals("Every 3 Hours", interval.getSummary().toString());
        long next = PrefsStore.habitsPrefs.getLong("notificationTimeNext", 0);
        // The next trigger must lie after now and no later than now plus 3 hours (10,800,000 ms).
        assertTrue(next > System.currentTimeMillis() && next <= System.currentTimeMillis() + 3 * 3_600_000L);
        // The scheduled alarm should fire at exactly the stored notificationTimeNext.
        assertEquals(next, shadowOf(alarms()).getNextScheduledAlarm().getTriggerAtMs());

        // RoboMenuItem carries only the id, which is all onOptionsItemSelected needs to pick the
        // help action.
        reminder.onOptionsItemSelected(new RoboMenuItem(R.id.reminder_menu_help));
        android.app.Dialog help = ShadowDialog.getLatestDialog();
        // The help dialog's title is read from the appcompat alertTitle view.
        assertEquals(activity.getString(R.string.about_reminders), ((android.widget.TextView) help.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
    }

    @Test
    public void alarmBroadcastStoresAndPostsAQuoteAndArmsTheNextAlarm() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Quotes are switched on in the app's default preference file, opened by name.
        app.getSharedPreferences("meldero.com.habitcontrol_preferences", 0).edit().putBoolean("pref_motivation_show_quotes_checkbox", true).commit();
        android.content.SharedPreferences habits = app.getSharedPreferences("com.meldero.habits", 0);

        // setPackage makes the broadcast explicit to this app, so the receiver for action "Alarm"
        // gets it once the main looper idles.
        app.sendBroadcast(new Intent("Alarm").setPackage(app.getPackageName()));
        ShadowLooper.idleMainLooper();

        String quote = habits.getString("motiq", "");
        assertTrue(quote.length() > 0);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification posted = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("motivation", posted.getChannelId());
        // The saved intent is what a tap on the notification would start.
        Intent open = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals("Show Quote", open.getAction());
        assertTrue(habits.getLong("notificationTimeNext", 0) > System.currentTimeMillis());
        assertNotNull(shadowOf(alarms()).getNextScheduledAlarm());
        // The tap with the main screen on top, delivered as Android does: a single-top activity (by
        // its launch mode or the intent's flag) gets it through onNewIntent; otherwise CLEAR_TOP
        // ends it and a new one is created. PrefsStore may still hold an earlier test's preference
        // file (statics outlive a test): the quote is put where the main screen reads it.
        PrefsStore.habitsPrefs.edit().putString("motiq", quote).putBoolean("old_pass_removed", true).putBoolean("tutcr", true).commit();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The target's launch mode is read from the package manager so the tap can be delivered
        // the way Android would.
        ActivityInfo info = app.getPackageManager().getActivityInfo(open.getComponent(), 0);
        if (info.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP || (open.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0) {
            main.newIntent(open);
        } else {
            main.pause().stop().destroy();
            main = Robolectric.buildActivity(MainActivity.class, open).setup();
        }
        // Either path should leave a dialog showing the stored quote as its message.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(quote, ((android.widget.TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Destroyed so the main screen does not stay registered on the static event bus for later
        // tests.
        main.pause().stop().destroy();
    }
}
