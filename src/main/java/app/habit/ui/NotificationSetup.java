/*
 * Holds two static helpers and per-activity state. updateSurveyFlag derives the boolean "d" from
 * the expiry time "p_d" that SurveyCompletedListener stores, and changes nothing when "pu" is
 * true. configureChannel turns on lights, vibration, the default notification sound and badges for
 * a channel. The constructor keeps the given activity and the context from AppContextHolder.
 */
package app.habit.ui;

import android.app.NotificationChannel;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import appcontext.AppContextHolder;
import meldero.com.habitcontrol.BaseApplication;
import meldero.com.habitcontrol.ui.activities.main.MainActivity;
import common.PrefsStore;

public final class NotificationSetup {

    public long timestamp;

    /**
     * When "pu" is missing or false, "d" becomes true while "p_d" is still in the future and false
     * once that time is reached. A missing "p_d" reads as 0, so "d" is set false. Example: a "p_d"
     * stored five days ahead keeps "d" true until then.
     */
    public static final void updateSurveyFlag() {
        SharedPreferences prefs = PrefsStore.habitsPrefs;
        if (!PrefsStore.habitsPrefs.getBoolean("pu", false)) {
            if (PrefsStore.habitsPrefs.getLong("p_d", 0L) <= System.currentTimeMillis()) {
                prefs = PrefsStore.habitsPrefs;
                PrefsStore.habitsPrefs.edit().putBoolean("d", false).apply();
            } else {
                prefs = PrefsStore.habitsPrefs;
                PrefsStore.habitsPrefs.edit().putBoolean("d", true).apply();
            }
        }

    }

    public final Context context;
    public final MainActivity activity;

    public NotificationSetup(MainActivity activity) {
        this.activity = activity;
        BaseApplication app = BaseApplication.app;
        this.context = AppContextHolder.getContext();
    }

    public static void configureChannel(NotificationChannel channel) {
        // NotificationChannel exists only from API 26 (O), so on older versions this method does
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Uri defaultNotifySoundUri = Settings.System.DEFAULT_NOTIFICATION_URI;
            channel.enableLights(true);
            channel.enableVibration(true);
            channel.setSound(defaultNotifySoundUri, null);
            channel.setShowBadge(true);
        }
    }
}
