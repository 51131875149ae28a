package meldero.com.habitcontrol.ui.activities.theme;

import meldero.com.habitcontrol.ui.activities.FragmentHostActivity;

/** Hosts {@link tc.ThemeFragment}; Up closes it. */
public final class ThemeActivity extends FragmentHostActivity {

    public ThemeActivity() {
        super(tc.ThemeFragment::new);
    }
}
