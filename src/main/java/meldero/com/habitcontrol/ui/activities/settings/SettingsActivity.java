package meldero.com.habitcontrol.ui.activities.settings;

import meldero.com.habitcontrol.ui.activities.FragmentHostActivity;

/** Hosts {@link app.settings.SettingsFragment}; Up closes it. */
public final class SettingsActivity extends FragmentHostActivity {

    public SettingsActivity() {
        super(app.settings.SettingsFragment::new);
    }
}
