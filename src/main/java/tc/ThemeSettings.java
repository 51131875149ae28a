/*
 * Holds the process-wide theme state in two static fields, which the listeners overwrite on each
 * change. The static initializer fills them from the preferences file on first use of the class:
 * dark mode from "dark_mode" (default false) and the color from the saved "themes" name.
 */
package tc;

import android.content.Context;

import appcontext.AppContextHolder;

import meldero.com.habitcontrol.BaseApplication;

public abstract class ThemeSettings {
    public static boolean darkMode;
    public static ThemeColor currentTheme;

    static {
        // Set first, so a null or unrecognized stored name leaves Cobalt in place.
        currentTheme = ThemeColor.COBALT;
        BaseApplication baseApplication = BaseApplication.app;
        darkMode = AppContextHolder.getContext().getSharedPreferences("meldero.com.habitcontrol_preferences", Context.MODE_PRIVATE).getBoolean("dark_mode", false);
        String colorTheme = AppContextHolder.getContext().getSharedPreferences("meldero.com.habitcontrol_preferences", Context.MODE_PRIVATE).getString("themes", "Cobalt");
        if (colorTheme != null) {
            // Display names map to enum constants: for example, Deep Orchid maps to PURPLE,
            // Himalayan Blue to TEAL and Cherry to RED.
            switch (colorTheme) {
                case "Sun": {
                    currentTheme = ThemeColor.SUN;
                    break;
                }
                case "Lush": {
                    currentTheme = ThemeColor.LUSH;
                    break;
                }
                case "Deep Orchid": {
                    currentTheme = ThemeColor.PURPLE;
                    break;
                }
                case "Himalayan Blue": {
                    currentTheme = ThemeColor.TEAL;
                    break;
                }
                case "Cherry": {
                    currentTheme = ThemeColor.RED;
                    break;
                }
                case "Cobalt": {
                    currentTheme = ThemeColor.COBALT;
                    break;
                }
                default:
                    break;
            }
        }
    }
}
