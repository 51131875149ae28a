package analytics;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import meldero.com.habitcontrol.BaseApplication;

/**
 * The app's one analytics and crash reporter: events go to Firebase Analytics, log lines and caught
 * exceptions to Crashlytics.
 */
public final class Analytics {

    private static final Analytics instance = new Analytics();

    public static Analytics getInstance() {
        return instance;
    }

    public void logEvent(String name) {
        BaseApplication.analytics.logEvent(name, null);
    }

    public void log(String message) {
        FirebaseCrashlytics.getInstance().log(message);
    }

    public void recordException(Throwable throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable);
    }
}
