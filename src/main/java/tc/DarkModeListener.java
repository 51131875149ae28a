/*
 * Keeps the dark-mode checkbox in effect. Each toggle sets ThemeSettings.darkMode, saves the value
 * under "dark_mode" in the preferences, and restarts the theme screen through the fragment.
 */
package tc;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

public final class DarkModeListener implements CompoundButton.OnCheckedChangeListener {
    public final SharedPreferences prefs;
    public final ThemeFragment fragment;

    public DarkModeListener(SharedPreferences sharedPreferences, ThemeFragment themeFragment) {
        this.prefs = sharedPreferences;
        this.fragment = themeFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        ThemeSettings.darkMode = isChecked;
        this.prefs.edit().putBoolean("dark_mode", isChecked).apply();
        this.fragment.restartThemeActivity();
    }
}
