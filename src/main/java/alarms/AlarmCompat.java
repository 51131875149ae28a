package alarms;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.os.Build;

/** Arms an exact alarm that also fires in idle mode where the platform allows it. */
public final class AlarmCompat {
    private AlarmCompat() {
    }

    /** May throw SecurityException when exact alarms are not allowed (callers catch it). */
    public static void setExactAlarm(AlarmManager alarmManager, int type, long triggerAtMillis, PendingIntent operation) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmManager.setExactAndAllowWhileIdle(type, triggerAtMillis, operation);
        } else {
            alarmManager.setExact(type, triggerAtMillis, operation);
        }
    }
}
