/*
 * Reacts to a new color choice in the theme radio group. Cobalt and Deep Orchid need no unlock;
 * the other four colors apply only when donationUnlocked is true. Applying a color sets
 * ThemeSettings.currentTheme, saves its display name under "themes" in the preferences, and
 * restarts the theme screen through the fragment. A locked choice shows a toast and re-checks the
 * Cobalt button, which re-enters this listener through the Cobalt branch.
 */
package tc;

import android.content.SharedPreferences;
import android.widget.RadioGroup;

import androidx.fragment.app.FragmentActivity;

import common.DateTimeUtilsKt;

import meldero.com.habitcontrol.R;

import binding.ThemeBinding;

public final class ThemeColorListener implements RadioGroup.OnCheckedChangeListener {
    public final ThemeFragment fragment;
    public final SharedPreferences prefs;
    /**
     * Captured once at construction, so the flag this listener uses does not change while the
     * listener exists.
     */
    public final boolean donationUnlocked;

    public ThemeColorListener(ThemeFragment fragment, SharedPreferences sharedPreferences, boolean donationUnlocked) {
        this.fragment = fragment;
        this.prefs = sharedPreferences;
        this.donationUnlocked = donationUnlocked;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        ThemeFragment themeFragment = this.fragment;
        SharedPreferences sharedPreferences = this.prefs;
        boolean unlocked = this.donationUnlocked;
        // The saved strings must match the names that ThemeFragment and ThemeSettings switch on.
        // If they don't, no button is restored and ThemeSettings keeps Cobalt.
        switch (checkedId) {
            case R.id.theme_color_cherry_radio_button: {
                // Cherry is stored as RED. Returning right after the restart skips the locked
                // fallback below.
                if (unlocked) {
                    ThemeSettings.currentTheme = ThemeColor.RED;
                    sharedPreferences.edit().putString("themes", "Cherry").apply();
                    themeFragment.restartThemeActivity();
                    return;
                }
                // Paid theme without donation: show a notice and fall back to Cobalt
                FragmentActivity activity = themeFragment.getActivity();
                String message = themeFragment.getString(R.string.theme_donation_only);
                DateTimeUtilsKt.showLongToastText(activity, message);
                // Checking Cobalt calls this listener again with the Cobalt id. For example, with
                // initialTheme SUN and donation locked, tapping Cherry ends with "Cobalt" saved
                // and a restart, while with initialTheme COBALT nothing is saved.
                ThemeBinding binding = themeFragment.binding;
                ((RadioGroup) binding.radioGroup).check(R.id.theme_color_cobalt_radio_button);
                return;
            }
            case R.id.theme_color_cobalt_radio_button: {
                // Compares against the theme captured when the fragment was created, so
                // re-selecting the color already in effect does nothing. This also makes the
                // locked fallback a no-op when the screen opened on Cobalt.
                ThemeColor initialTheme = themeFragment.initialTheme;
                ThemeColor cobalt = ThemeColor.COBALT;
                if (initialTheme != cobalt) {
                    ThemeSettings.currentTheme = cobalt;
                    sharedPreferences.edit().putString("themes", "Cobalt").apply();
                    themeFragment.restartThemeActivity();
                }
                break;
            }
            // Himalayan Blue is stored as TEAL, with the same locked handling as Cherry.
            case R.id.theme_color_himalaya_radio_button: {
                if (unlocked) {
                    ThemeSettings.currentTheme = ThemeColor.TEAL;
                    sharedPreferences.edit().putString("themes", "Himalayan Blue").apply();
                    themeFragment.restartThemeActivity();
                    return;
                }
                FragmentActivity activity = themeFragment.getActivity();
                String message = themeFragment.getString(R.string.theme_donation_only);
                DateTimeUtilsKt.showLongToastText(activity, message);
                ThemeBinding binding = themeFragment.binding;
                ((RadioGroup) binding.radioGroup).check(R.id.theme_color_cobalt_radio_button);
                return;
            }
            // Lush keeps its enum name and is locked in the same way.
            case R.id.theme_color_lush_radio_button: {
                if (unlocked) {
                    ThemeSettings.currentTheme = ThemeColor.LUSH;
                    sharedPreferences.edit().putString("themes", "Lush").apply();
                    themeFragment.restartThemeActivity();
                    return;
                }
                FragmentActivity activity = themeFragment.getActivity();
                String message = themeFragment.getString(R.string.theme_donation_only);
                DateTimeUtilsKt.showLongToastText(activity, message);
                ThemeBinding binding = themeFragment.binding;
                ((RadioGroup) binding.radioGroup).check(R.id.theme_color_cobalt_radio_button);
                return;
            }
            case R.id.theme_color_orchid_radio_button: {
                // Deep Orchid is stored as PURPLE and, like Cobalt, is not gated by
                // donationUnlocked. It restarts only when the color differs from the one the
                // fragment started with.
                if (themeFragment.initialTheme != ThemeColor.PURPLE) {
                    ThemeSettings.currentTheme = ThemeColor.PURPLE;
                    sharedPreferences.edit().putString("themes", "Deep Orchid").apply();
                    themeFragment.restartThemeActivity();
                    return;
                }
                break;
            }
            case R.id.theme_color_sun_radio_button: {
                if (unlocked) {
                    ThemeSettings.currentTheme = ThemeColor.SUN;
                    sharedPreferences.edit().putString("themes", "Sun").apply();
                    themeFragment.restartThemeActivity();
                    return;
                }
                FragmentActivity activity = themeFragment.getActivity();
                String message = themeFragment.getString(R.string.theme_donation_only);
                DateTimeUtilsKt.showLongToastText(activity, message);
                ThemeBinding binding = themeFragment.binding;
                ((RadioGroup) binding.radioGroup).check(R.id.theme_color_cobalt_radio_button);
                return;
            }
            // Ids other than the six color buttons are ignored.
            default:
                break;
        }
    }
}
