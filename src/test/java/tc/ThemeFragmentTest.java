/*
 * Robolectric tests for the theme screen, checking that a colour pick is refused or applied
 * depending on the "d" flag in PrefsStore.habitsPrefs. An applied pick is written to the
 * "meldero.com.habitcontrol_preferences" store and to the static ThemeSettings fields, and the
 * screen then relaunches itself. Other screens read those fields when they are created.
 * MainActivity compares them when it starts again and recreates itself.
 */
package tc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.util.TypedValue;
import android.widget.CheckBox;
import android.widget.RadioGroup;

import common.PrefsStore;

import meldero.com.habitcontrol.R;
import meldero.com.habitcontrol.ui.activities.main.MainActivity;
import meldero.com.habitcontrol.ui.activities.account.AccountActivity;
import meldero.com.habitcontrol.ui.activities.backup.BackupActivity;
import meldero.com.habitcontrol.ui.activities.badge.BadgeActivity;
import meldero.com.habitcontrol.ui.activities.journal.JournalActivity;
import meldero.com.habitcontrol.ui.activities.onBoarding.OnBoardingActivity;
import meldero.com.habitcontrol.ui.activities.profile.ProfileActivity;
import meldero.com.habitcontrol.ui.activities.relapses.RelapsesActivity;
import meldero.com.habitcontrol.ui.activities.settings.SettingsActivity;
import meldero.com.habitcontrol.ui.activities.theme.ThemeActivity;
import meldero.com.habitcontrol.ui.activities.urge.UrgeActivity;
import meldero.com.habitcontrol.ui.screens.reminders.ReminderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ThemeFragmentTest {

    /**
     * Runs the screen through create, start and resume, so its listeners are attached before a
     * test checks a button.
     */
    private ThemeActivity open() {
        return Robolectric.buildActivity(ThemeActivity.class).setup().get();
    }

    @Test
    public void paidColourIsRefusedWithoutADonation() {
        // Committed before the screen is built, so the flag is already stored at whatever point
        // the screen reads it.
        PrefsStore.habitsPrefs.edit().putBoolean("d", false).commit();
        ThemeActivity activity = open();
        ((RadioGroup) activity.findViewById(R.id.theme_color_radio_group)).check(R.id.theme_color_cherry_radio_button);
        assertEquals(activity.getString(R.string.theme_donation_only), ShadowToast.getTextOfLatestToast());
        // A refused pick must also put the group back on Cobalt, not only show the toast.
        assertEquals(R.id.theme_color_cobalt_radio_button, ((RadioGroup) activity.findViewById(R.id.theme_color_radio_group)).getCheckedRadioButtonId());
        // Cobalt is also the default here, so this only proves no other colour was stored.
        assertEquals("Cobalt", activity.getSharedPreferences("meldero.com.habitcontrol_preferences", 0).getString("themes", "Cobalt"));
    }

    @Test
    public void donorPicksAPaidColourAndDarkModeAndTheScreenRelaunches() {
        PrefsStore.habitsPrefs.edit().putBoolean("d", true).commit();
        ThemeActivity activity = open();
        ((RadioGroup) activity.findViewById(R.id.theme_color_radio_group)).check(R.id.theme_color_lush_radio_button);
        // The default is empty, so this fails if the pick was never stored.
        assertEquals("Lush", activity.getSharedPreferences("meldero.com.habitcontrol_preferences", 0).getString("themes", ""));
        assertEquals(ThemeColor.LUSH, ThemeSettings.currentTheme);
        // Relaunching means starting a fresh ThemeActivity and finishing the current one, so the
        // new theme applies from creation.
        assertEquals(ThemeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // A new instance is needed because the first one is already finishing.
        ThemeActivity again = open();
        ((CheckBox) again.findViewById(R.id.theme_dark_mode_check_box)).setChecked(true);
        assertTrue(again.getSharedPreferences("meldero.com.habitcontrol_preferences", 0).getBoolean("dark_mode", false));
        assertTrue(ThemeSettings.darkMode);
        assertTrue(again.isFinishing());
    }

    @Test
    public void secondaryScreensOpenInThePickedDarkTheme() {
        PrefsStore.habitsPrefs.edit().putBoolean("d", true).commit();
        ((CheckBox) open().findViewById(R.id.theme_dark_mode_check_box)).setChecked(true);
        assertTrue(ThemeSettings.darkMode);
        Class<?>[] screens = {UrgeActivity.class, SettingsActivity.class, ThemeActivity.class, ReminderActivity.class,
                BackupActivity.class, BadgeActivity.class, ProfileActivity.class, AccountActivity.class,
                OnBoardingActivity.class, JournalActivity.class, RelapsesActivity.class};
        for (Class<?> screen : screens) {
            // Creating the screen is enough, because the theme is applied during creation.
            Activity activity = Robolectric.buildActivity(screen.asSubclass(Activity.class)).create().get();
            TypedValue light = new TypedValue();
            // isLightTheme resolves to 0 under a dark theme, so a non-zero value marks a screen
            // that stayed light.
            activity.getTheme().resolveAttribute(androidx.appcompat.R.attr.isLightTheme, light, true);
            // The screen's simple name is the failure message, so the screen that stays light is
            // named.
            assertEquals(screen.getSimpleName(), 0, light.data);
        }
    }

    @Test
    public void mainScreenRecreatesItselfWithTheNewTheme() {
        // Clearing first leaves exactly these three keys when MainActivity starts.
        PrefsStore.habitsPrefs.edit().clear().putBoolean("old_pass_removed", true).putBoolean("tutcr", true).putBoolean("d", true).commit();
        org.robolectric.android.controller.ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Lets work that MainActivity posted during setup run for 300 ms before it is paused.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        // MainActivity is stopped while the theme screen is in front, and start() is where it must
        // notice the changed colour.
        main.pause().stop();
        ((RadioGroup) open().findViewById(R.id.theme_color_radio_group)).check(R.id.theme_color_sun_radio_button);
        main.start();
        android.content.Intent again = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), again.getComponent().getClassName());
        assertTrue(main.get().isFinishing());
        // Builds the replacement from the very intent that was started, as the system would.
        org.robolectric.android.controller.ActivityController<MainActivity> recreated = Robolectric.buildActivity(MainActivity.class, again).setup();
        // The expected style follows the current dark-mode setting, so the check holds whichever
        // mode is set.
        int expected = ThemeSettings.darkMode ? R.style.AppSunDarkTheme : R.style.AppSunTheme;
        assertEquals(expected, (int) shadowOf(recreated.get()).callGetThemeResId());
        // Ends both main screens so they leave the (static) event bus before the next test.
        main.stop().destroy();
        recreated.pause().stop().destroy();
    }
}
