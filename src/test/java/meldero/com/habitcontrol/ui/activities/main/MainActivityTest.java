/*
 * Tests the main screen under Robolectric: launch and the "isd" value, bottom navigation with its
 * back history, intent extras that pick a tab or screen, and the passcode lock with its one-minute
 * timeout. It also covers keyboard events, the delayed startup steps, the rate prompt, the ad
 * banner, the survey reward and the unread-notification tab icon. start() records each controller
 * so the @After method can destroy every screen and end its EventBus subscriptions. idle()
 * advances the main looper's clock, which is how tests reach steps scheduled seconds after launch.
 * Only the notification test needs a server; it starts its own AppServer and stops it in a finally
 * block.
 */
package meldero.com.habitcontrol.ui.activities.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ShortcutManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.mhk.android.passcodeview.PasscodeView;

import java.time.Duration;

import app.events.KeyboardVisibilityEvent;
import app.events.TimestampEvent;
import app.habit.ui.CommunityGroupFragment;
import app.habit.ui.StatisticsGroupFragment;
import app.friends.FriendsFragment;
import app.notifications.NotificationFragment;
import app.streak.DaysFragment;
import common.PrefsStore;

import meldero.com.habitcontrol.R;
import meldero.com.habitcontrol.ui.activities.urge.UrgeActivity;

import android.graphics.drawable.ShapeDrawable;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.pollfish.Pollfish;
import com.pollfish.callback.SurveyInfo;

import app.network.ApiClient;
import common.DateTimeUtilsKt;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import server.AppServer;
import server.ServerCalls;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void freshPrefs() {
        // The one-time password migration has run, so a stored passcode stays.
        PrefsStore.habitsPrefs.edit().clear().putBoolean("old_pass_removed", true).putBoolean("tutcr", true).commit();
    }

    /**
     * Runs the main-looper tasks that come due within the next ms of looper time.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private ActivityController<MainActivity> controller;
    private final java.util.List<ActivityController<MainActivity>> started = new java.util.ArrayList<>();

    @org.junit.After
    public void closeScreens() {
        // Screens left running keep their event bus subscriptions into the next test.
        for (ActivityController<MainActivity> c : started) c.pause().stop().destroy();
    }

    /**
     * A null intent builds with the default launch intent. Each controller is kept both in
     * controller, for later lifecycle calls, and in started, for teardown. 300 ms of idle lets
     * work posted at creation run before the test looks.
     */
    private MainActivity start(Intent intent) {
        controller = intent == null
                ? Robolectric.buildActivity(MainActivity.class) : Robolectric.buildActivity(MainActivity.class, intent);
        started.add(controller);
        MainActivity activity = controller.setup().get();
        idle(300);
        return activity;
    }

    private static BottomNavigationView nav(MainActivity activity) {
        return activity.findViewById(R.id.bottom_navigation_view);
    }

    /**
     * Fails unless a fragment with this tag exists and is not hidden, so it checks the tab on
     * screen, not merely an added one.
     */
    private static Fragment shown(MainActivity activity, String tag) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag, fragment);
        assertFalse(tag, fragment.isHidden());
        return fragment;
    }

    @Test
    public void launchShowsTheHomeTabAndCreatesTheInstallIdOnce() {
        MainActivity activity = start(null);
        assertTrue(shown(activity, "HOME") instanceof DaysFragment);
        assertEquals(activity.getString(R.string.application_name), activity.getSupportActionBar().getTitle());
        String installId = PrefsStore.habitsPrefs.getString("isd", "null");
        assertFalse("null".equals(installId));
        // Launch stores the app_version_number resource value under "cav".
        assertEquals(Integer.parseInt(activity.getString(R.string.app_version_number)), PrefsStore.habitsPrefs.getInt("cav", 0));
        // A second launch leaves "isd" unchanged, so the value is only made when missing.
        start(null);
        assertEquals(installId, PrefsStore.habitsPrefs.getString("isd", "null"));
    }

    @Test
    public void eachBottomItemShowsItsTabAndGrowsTheHistory() {
        MainActivity activity = start(null);
        int[] items = {R.id.bottom_navigation_item_community, R.id.bottom_navigation_item_my_companions,
                R.id.bottom_navigation_item_stats, R.id.bottom_navigation_item_notifications, R.id.bottom_navigation_item_home};
        String[] tags = {"COMMUNITY", "FRIENDS", "STATS", "NOTIFICATION", "HOME"};
        Class<?>[] types = {CommunityGroupFragment.class, FriendsFragment.class, StatisticsGroupFragment.class, NotificationFragment.class, DaysFragment.class};
        int[] titles = {R.string.rewire_community, R.string.my_companions, R.string.statistics, R.string.notifications, R.string.application_name};
        // Each step selects an item, then checks the fragment type behind its tag and the action
        // bar title; home comes last so back has a history to walk.
        for (int i = 0; i < items.length; i++) {
            nav(activity).setSelectedItemId(items[i]);
            idle(100);
            assertTrue(tags[i], types[i].isInstance(shown(activity, tags[i])));
            assertEquals(activity.getString(titles[i]), activity.getSupportActionBar().getTitle());
        }
        // items records the selections: five selections give five entries, and the last one, after
        // selecting home, is 1.
        assertEquals(5, activity.items.size());
        assertEquals(Integer.valueOf(1), activity.items.get(4));

        // Back goes through the history: from home to the notifications tab.
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle(100);
        assertEquals(R.id.bottom_navigation_item_notifications, nav(activity).getSelectedItemId());
    }

    @Test
    public void intentsOpenTheScreenTheyAskFor() {
        // "goto" set to "journal" selects the stats tab.
        MainActivity journal = start(new Intent().putExtra("goto", "journal"));
        assertEquals(R.id.bottom_navigation_item_stats, nav(journal).getSelectedItemId());

        // "showNS" opens the notifications tab; the same controller then receives a "goto" intent.
        MainActivity notifications = start(new Intent().putExtra("showNS", "true"));
        shown(notifications, "NOTIFICATION");
        // A running screen gets the same extras through onNewIntent.
        controller.newIntent(new Intent().putExtra("goto", "journal"));
        idle(300);
        assertEquals(R.id.bottom_navigation_item_stats, nav(notifications).getSelectedItemId());
        shown(notifications, "STATS");

        // "goto" set to "help" starts UrgeActivity while the home tab stays shown.
        MainActivity help = start(new Intent().putExtra("goto", "help"));
        assertEquals(UrgeActivity.class.getName(), shadowOf(help).getNextStartedActivity().getComponent().getClassName());
        shown(help, "HOME");

        // A "Show Quote" intent action shows the stored "motiq" text as an AlertDialog message.
        PrefsStore.habitsPrefs.edit().putString("motiq", "Keep going").commit();
        start(new Intent("Show Quote"));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Keep going", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void storedPasscodeLocksTheScreenUntilTheRightCodeIsEntered() {
        // The stored "p" value holds 1234 between runs of zeros, and entering 1234 is what unlocks
        // below.
        PrefsStore.habitsPrefs.edit().putString("p", "0000000000000" + "1234" + "00000").commit();
        MainActivity activity = start(null);
        // While locked, only the password container shows; content and navigation are gone.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.password_container).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.container).getVisibility());
        assertEquals(View.GONE, nav(activity).getVisibility());

        PasscodeView passcode = activity.findViewById(R.id.password_view);
        // Calling the entry listener directly skips the keypad; a wrong code toasts and keeps the
        // content hidden.
        passcode.getPasscodeEntryListener().onPasscodeEntered("9999");
        assertEquals(activity.getString(R.string.wrong_password), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.container).getVisibility());

        passcode.getPasscodeEntryListener().onPasscodeEntered("1234");
        idle(200);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.container).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.password_container).getVisibility());
        assertEquals(View.VISIBLE, nav(activity).getVisibility());

        // A secondary screen marks the user active: back from it within a minute, the content shows.
        controller.pause();
        ActivityController<UrgeActivity> urge = Robolectric.buildActivity(UrgeActivity.class).setup();
        controller.stop();
        urge.pause().stop().destroy();
        // restart().resume() runs the lock check again, and the recent activity keeps the content
        // visible.
        controller.restart().resume();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.container).getVisibility());
        // The last activity more than a minute ago: the lock.
        controller.pause();
        // Posted while paused, a timestamp 61 000 ms old is just past the 60 s window, so the next
        // resume shows the lock.
        EventBus.getDefault().post(new TimestampEvent(System.currentTimeMillis() - 61_000));
        controller.stop().restart().resume();
        assertEquals(View.GONE, activity.findViewById(R.id.container).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.password_container).getVisibility());

        // Recreated from its saved state (a rotation), the screen keeps one lock fragment.
        controller.recreate();
        idle(300);
        // Counts fragments tagged "Pass" on the recreated activity; exactly one means restoring
        // from state added no second lock.
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> "Pass".equals(f.getTag())).count());
    }

    @Test
    public void keyboardHidesTheNavigationUnlessLocked() {
        MainActivity activity = start(null);
        // Keyboard shown hides navigation and action bar at once; their return is checked only
        // after 500 ms of idle.
        EventBus.getDefault().post(new KeyboardVisibilityEvent(true));
        assertEquals(View.GONE, nav(activity).getVisibility());
        assertFalse(activity.getSupportActionBar().isShowing());
        EventBus.getDefault().post(new KeyboardVisibilityEvent(false));
        idle(500);
        assertEquals(View.VISIBLE, nav(activity).getVisibility());
        assertTrue(activity.getSupportActionBar().isShowing());
    }

    @Test
    public void startupStepsRunAfterThreeSeconds() {
        // "old_pass_removed" set to false with a stored passcode makes the one-time migration run
        // in this test.
        PrefsStore.habitsPrefs.edit().putBoolean("old_pass_removed", false).putString("p", "0000000000000" + "1234" + "00000").commit();
        MainActivity activity = start(null);
        // The startup steps are scheduled three seconds after launch, so 3000 ms of idle brings
        // them due.
        idle(3000);
        // The one-time migration clears the old passcode.
        assertTrue(PrefsStore.habitsPrefs.getBoolean("old_pass_removed", false));
        // The migration leaves the zero runs in place with "null" where 1234 stood.
        assertEquals("0000000000000null00000", PrefsStore.habitsPrefs.getString("p", ""));
        NotificationManager notifications = activity.getSystemService(NotificationManager.class);
        // Four notification channels, a scheduled alarm and three dynamic shortcuts are what the
        // startup steps leave behind.
        assertEquals(4, notifications.getNotificationChannels().size());
        assertNotNull(shadowOf(activity.getSystemService(AlarmManager.class)).getNextScheduledAlarm());
        assertEquals(3, activity.getSystemService(ShortcutManager.class).getDynamicShortcuts().size());
        // The signing-certificate check holds no key for this build: the screen ends.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rateAppPromptShowsOnTheSeventhLaunch() {
        // The rate prompt's own prefs file, with count 6 and elapsed_time set, makes this launch
        // the seventh; after 5 s of idle the prompt's rate element exists.
        org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("app_rate_prefs", 0)
                .edit().clear().putInt("count", 6).putBoolean("elapsed_time", true).commit();
        MainActivity activity = start(null);
        idle(5000);
        TextView rate = activity.findViewById(R.id.dar_rate_element);
        assertNotNull(rate);
        assertEquals(activity.getString(R.string.like_it_rate_it) + " :)", rate.getText().toString());
    }

    @Test
    public void bannerShowsOnLoadAndGoesOnFailure() {
        MainActivity activity = start(null);
        idle(3000);
        AdView banner = activity.findViewById(R.id.adView);
        // No fill from the stand-in: the kept listener tore the banner down.
        assertEquals(View.GONE, banner.getVisibility());
        // Calling the listener directly shows the banner on load and hides it again on a failure
        // with code 3.
        banner.getAdListener().onAdLoaded();
        assertEquals(View.VISIBLE, banner.getVisibility());
        banner.getAdListener().onAdFailedToLoad(new LoadAdError(3, "No fill."));
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void surveyOfferedToAStreakingUserAndCompletedRemovesAds() {
        // A streak started one day ago gives the user the streak the survey offer looks for.
        PrefsStore.habitsPrefs.edit().putLong("streak", System.currentTimeMillis() - 86400000L).commit();
        MainActivity activity = start(null);
        // The offer returns true and shows a dialog. Completing the survey sets "d", puts "p_d"
        // more than four days ahead and toasts a restart notice.
        assertTrue(Pollfish.testOfferSurvey(new SurveyInfo(10, 5, "survey")));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        Pollfish.testCompleteSurvey();
        assertTrue(PrefsStore.habitsPrefs.getBoolean("d", false));
        assertTrue(PrefsStore.habitsPrefs.getLong("p_d", 0L) > System.currentTimeMillis() + 4 * 86400000L);
        assertEquals(activity.getString(R.string.please_restart_app_changes), ShadowToast.getTextOfLatestToast());
    }

    private static String call(AppServer server, String method, String path, String token, String json) throws Exception {
        // The first four characters of each ServerCalls reply are dropped here.
        return ServerCalls.call(server, method, path, token, json).substring(4);
    }

    private static String account(AppServer server, String name) throws Exception {
        return ServerCalls.account(server, name, "secret");
    }

    @Test
    public void unreadNotificationTurnsTheTabIconToTheAccent() throws Exception {
        // bob and ann register, ann calls /users/key/ with bob's sharing code, then bob signs in;
        // the test expects this to leave bob an unread notification.
        AppServer server = AppServer.start(0);
        try {
            ApiClient.baseUrl = server.baseUrl();
            String bob = account(server, "bob");
            String ann = account(server, "ann");
            call(server, "GET", "/users/key/" + ServerCalls.sharingCode(server, bob), ann, null);
            ServerCalls.signIn("bob", bob);
            MainActivity activity = start(null);
            int accent = DateTimeUtilsKt.resolveThemeAttribute(activity, R.attr.colorAccent);
            ShapeDrawable icon = null;
            // Up to 200 rounds of 50 ms looper idle plus 10 ms real sleep give the network reply
            // time to arrive. The loop stops once hasUnread is set and the icon's paint color
            // equals the theme accent.
            for (int i = 0; i < 200; i++) {
                idle(50);
                Thread.sleep(10);
                icon = (ShapeDrawable) nav(activity).getMenu().findItem(R.id.bottom_navigation_item_notifications).getIcon();
                if (NotificationFragment.hasUnread && icon.getPaint().getColor() == accent) break;
            }
            assertTrue(NotificationFragment.hasUnread);
            assertEquals(accent, icon.getPaint().getColor());
        } finally {
            // finally stops the server even when an assertion fails.
            server.stop();
        }
    }
}
