/*
 * Robolectric tests drive the urge screen's two-page pager: which page opens, the urge fragment's
 * countdown toggle with its music and alarm players, its menu for calm music and picking a sound
 * file, and the motivation fragment's page browsing and ad display. Each test opens the screen
 * through start, which sets the activity up with the given intent and then runs the main looper
 * for 100 ms. Fragments are then found by type in the support fragment manager. Menus come from
 * the fragment's own create and prepare callbacks and are clicked through the activity, so the
 * fragment's real handlers run. fresh clears the habits preferences first, so each toggle and
 * stored file location starts from its default.
 */
package meldero.com.habitcontrol.ui.activities.urge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.Menu;
import android.view.Window;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.motivation.InterstitialLoadCallback;
import app.motivation.MotivationFragment;
import app.motivation.UrgeFragment;
import common.PrefsStore;

import meldero.com.habitcontrol.R;
import meldero.com.habitcontrol.ui.activities.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UrgeActivityTest {

    /**
     * Set by start and read by fragment, menu and click, so those helpers work only after start
     * has run in the same test.
     */
    private UrgeActivity activity;

    @Before
    public void fresh() {
        // commit rather than apply, so the cleared file is written before the activity reads it.
        PrefsStore.habitsPrefs.edit().clear().commit();
        // Every sound (the bundled track, a picked file, the alarm) plays for a minute here.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
    }

    /**
     * Advances the main looper's fake clock by ms, running every task due in that span; this is
     * how the countdown and fades move on without real waiting.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private UrgeActivity start(Intent intent) {
        activity = Robolectric.buildActivity(UrgeActivity.class, intent).setup().get();
        // The 100 ms lets work posted during setup run before a test asserts anything.
        idle(100);
        return activity;
    }

    @SuppressWarnings("unchecked")
    private <T extends Fragment> T fragment(Class<T> type) {
        // Returns the first attached fragment of the type; if none is attached, the AssertionError
        // naming the class fails the test.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return (T) f;
        throw new AssertionError(type.getName());
    }

    /** The toolbar's menu as the fragment builds it, clicked as the toolbar does. */
    private Menu menu(Fragment fragment) {
        Menu menu = new MenuBuilder(activity);
        // Create and then prepare follows the framework's order, so checked states set while
        // preparing, such as calm music, are present on the returned menu.
        fragment.onCreateOptionsMenu(menu, activity.getMenuInflater());
        fragment.onPrepareOptionsMenu(menu);
        return menu;
    }

    private void click(Menu menu, int id) {
        // Going through the activity lets it hand the item on to its fragments as a toolbar click
        // would; findItem gives null for an id the fragment did not inflate.
        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.findItem(id));
    }

    @Test
    public void opensOnTheAskedTabAndUpCloses() {
        // With no extra, the pager should open on index 0 of its two pages, and the home (up) item
        // should finish the activity.
        start(new Intent());
        ViewPager pager = activity.findViewById(R.id.urge_view_pager);
        assertEquals(0, pager.getCurrentItem());
        assertEquals(2, pager.getAdapter().getCount());
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());

        // The motivation shortcut reaches MainActivity, which opens this screen on its motivation tab.
        org.robolectric.android.controller.ActivityController<MainActivity> mainScreen = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("goto", "motivation")).setup();
        // The intent MainActivity started while it was set up is used to start this screen, which
        // should then sit on page index 1.
        start(shadowOf(mainScreen.get()).getNextStartedActivity());
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.urge_view_pager)).getCurrentItem());
        // Ends the main screen so it leaves the (static) event bus before the next test.
        mainScreen.pause().stop().destroy();
    }

    @Test
    public void timerCountsDownWithMusicThenSoundsTheAlarm() {
        start(new Intent());
        // Stored after start; the later checks expect a one-minute countdown from this value.
        PrefsStore.defaultPrefs.edit().putString("urge_time", "1").commit();
        UrgeFragment urge = fragment(UrgeFragment.class);
        TextView first = activity.findViewById(R.id.donate_text_view);
        assertEquals(activity.getString(R.string.having_urges), first.getText().toString());
        // After 6.5 s the textView6 alpha must reach 1, so its fade-in has to finish within that
        // time.
        idle(6500);
        assertEquals(1f, ((TextView) activity.findViewById(R.id.textView6)).getAlpha(), 0.01f);

        // On: a one-minute countdown with the calm track looping; off: both stop.
        ToggleButton toggle = activity.findViewById(R.id.button_urge);
        TextView timer = activity.findViewById(R.id.textview_urge_timer);
        toggle.performClick();
        assertTrue(toggle.isChecked());
        assertTrue(urge.musicPlayer.isPlaying());
        // About 29.5 s remain of 60, so the check is only the "0:2" prefix; the text itself is the
        // failure message.
        idle(30_500);
        assertTrue(timer.getText().toString(), timer.getText().toString().startsWith("0:2"));
        toggle.performClick();
        assertFalse(toggle.isChecked());
        // Stopping releases the music player and clears the field to null, not just pausing it.
        assertNull(urge.musicPlayer);
        assertEquals(activity.getString(R.string.urge_still_not_gone), first.getText().toString());
        String stopped = timer.getText().toString();
        idle(5000);
        // Five more seconds leave the text unchanged, showing no tick keeps running while the
        // toggle is off.
        assertEquals(stopped, timer.getText().toString());

        // At zero the alarm sounds and the music ends.
        toggle.performClick();
        // 61 s is past the 60 s countdown, so the finish step runs; the text then has the "00:00"
        // form, not the running "0:2x" form.
        idle(61_000);
        assertEquals("00:00", timer.getText().toString());
        assertEquals(activity.getString(R.string.stop_alarm), toggle.getText().toString());
        assertNotNull(urge.alarmPlayer);
        assertNull(urge.musicPlayer);

        // "Stop alarm" silences it.
        android.media.MediaPlayer alarm = urge.alarmPlayer;
        // The player is kept in a local because stopping clears the field, and its state is
        // checked afterwards.
        assertTrue(alarm.isPlaying());
        toggle.performClick();
        assertFalse(alarm.isPlaying());
        assertNull(urge.alarmPlayer);
    }

    @Test
    public void menuTurnsCalmMusicOffAndPicksAFile() {
        start(new Intent());
        UrgeFragment urge = fragment(UrgeFragment.class);
        Menu menu = menu(urge);
        // Checked by default because fresh cleared the stored choice.
        assertTrue(menu.findItem(R.id.calm_music).isChecked());
        click(menu, R.id.calm_music);
        // The default passed is true, so reading false proves the click wrote the value.
        assertFalse(PrefsStore.habitsPrefs.getBoolean("calm_music_enabled", true));
        ((ToggleButton) activity.findViewById(R.id.button_urge)).performClick();
        // With calm music off, starting the timer creates no music player.
        assertNull(urge.musicPlayer);
        click(menu, R.id.calm_music);
        assertTrue(PrefsStore.habitsPrefs.getBoolean("calm_music_enabled", false));
        // Turned back on while the timer runs, music starts at once.
        assertNotNull(urge.musicPlayer);

        click(menu, R.id.select_music_file);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());
        assertEquals("audio/*", pick.getType());
        Uri song = Uri.parse("content://media/external/audio/media/7");
        // The picked URI should be stored as its string under music_location.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(song));
        assertEquals(song.toString(), PrefsStore.habitsPrefs.getString("music_location", "null"));

        click(menu, R.id.select_music_file);
        pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, Activity.RESULT_CANCELED, null);
        // A cancelled pick should store the literal "null"; reading with a default of "" proves it
        // was written and not just left unset.
        assertEquals("null", PrefsStore.habitsPrefs.getString("music_location", ""));
        assertEquals(activity.getString(R.string.using_default_music), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void motivationPageBrowsesRandomPagesAndShowsAnAdEveryFifthRefresh() {
        start(new Intent().putExtra("goto", "motivation"));
        MotivationFragment motivation = fragment(MotivationFragment.class);
        WebView web = activity.findViewById(R.id.motivation_webview);
        List<String> pages = new ArrayList<>(Arrays.asList("https://i.imgur.com/a1b2c3.jpg",
                "https://example.org/motivation/1.jpg", "https://example.org/motivation/stories"));
        // The first page loaded must be one of the three listed addresses; getUrl only fills the
        // failure message.
        assertTrue(web.getUrl(), pages.contains(shadowOf(web).getLastLoadedUrl()));

        Menu menu = menu(motivation);
        click(menu, R.id.only_images);
        assertTrue(PrefsStore.habitsPrefs.getBoolean("motivation_only_images", false));

        List<Activity> shownOn = new ArrayList<>();
        // onAdLoaded is called directly with an InterstitialAd whose show records the activity, so
        // the test sees when the fragment shows an ad without loading one.
        new InterstitialLoadCallback(motivation).onAdLoaded(new InterstitialAd() {
            @Override
            public void show(Activity on) {
                shownOn.add(on);
            }
        });
        // With only images on, each refresh must load a .jpg; four refreshes show no ad and the
        // fifth shows exactly one.
        for (int i = 1; i <= 4; i++) {
            click(menu, R.id.refresh_motivation);
            assertTrue(shadowOf(web).getLastLoadedUrl().endsWith(".jpg"));
        }
        assertTrue(shownOn.isEmpty());
        click(menu, R.id.refresh_motivation);
        assertEquals(1, shownOn.size());

        // Robolectric's WebView keeps no history of its own: two visited pages are put in it.
        shadowOf(web).pushEntryToHistory(pages.get(1));
        shadowOf(web).pushEntryToHistory(shadowOf(web).getLastLoadedUrl());
        click(menu, R.id.back_motivation);
        // Back should call goBack once on the WebView.
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        click(menu, R.id.open_browser_motivation);
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // The browser intent carries the page the WebView shows now.
        assertEquals(web.getUrl(), open.getDataString());

        // Detached as a pager detaches a far page, the page has no view, and its state is saved.
        activity.getSupportFragmentManager().beginTransaction().detach(motivation).commitNow();
        // The test passes if saving state with no view throws nothing.
        motivation.onSaveInstanceState(new android.os.Bundle());
    }
}
