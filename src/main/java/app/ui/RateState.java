/*
 * Holds the mutable state shared by the rating prompt's click handlers: the activity and container
 * they animate, the editor they save through, and a debug flag that callers check before calling
 * log.
 */
package app.ui;

import android.app.Activity;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.ViewGroup;

public final class RateState {
    public int daysUntilPrompt;
    public int launchCount;
    public String packageName;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public int timesUsed;
    public boolean debug;

    public static void log(String msg) {
        Log.d("DicreetAppRate", msg);
    }

    public Activity activity;
    public ViewGroup container;
    public String label;
}
