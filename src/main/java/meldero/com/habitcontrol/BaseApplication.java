/*
 * Process-wide startup: onCreate publishes the application and a Firebase Analytics instance
 * through static fields and opens the Sugar ORM context, which onTerminate closes again.
 */
package meldero.com.habitcontrol;

import android.app.Application;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.orm.SugarContext;

public final class BaseApplication extends Application {

    public static FirebaseAnalytics analytics;
    public static BaseApplication app;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        analytics = FirebaseAnalytics.getInstance(this);
        SugarContext.init(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        SugarContext.terminate();
    }
}
