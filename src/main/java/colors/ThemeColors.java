package colors;

import android.app.Activity;
import android.graphics.Color;

import meldero.com.habitcontrol.R;

import tc.ThemeSettings;

/**
 * The app theme of each colour of ThemeColor, light and dark, and the status bar colour drawn
 * behind the system bar on Android 15, where the window paints edge to edge.
 */
public final class ThemeColors {

    private static final int[] LIGHT = {R.style.AppCobaltTheme, R.style.AppPurpleTheme, R.style.AppRedTheme,
            R.style.AppTealTheme, R.style.AppLushTheme, R.style.AppSunTheme};
    private static final int[] DARK = {R.style.AppCobaltDarkTheme, R.style.AppPurpleDarkTheme, R.style.AppRedDarkTheme,
            R.style.AppTealDarkTheme, R.style.AppLushDarkTheme, R.style.AppSunDarkTheme};

    private ThemeColors() {
    }

    public static void applyTheme(Activity activity) {
        int index = ThemeSettings.currentTheme.ordinal();
        activity.setTheme(ThemeSettings.darkMode ? DARK[index] : LIGHT[index]);
    }

    /** The colour darkened by a fifth, as a status bar under a primary-coloured action bar. */
    public static int statusBarColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] *= 0.8f;
        return Color.HSVToColor(Color.alpha(color), hsv);
    }
}
