package appcontext;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.Date;

import meldero.com.habitcontrol.BaseApplication;

/**
 * The application context for code that has none at hand: the running BaseApplication, which sets
 * it first thing in onCreate, before any activity or static initializer reads it.
 */
public abstract class AppContextHolder {

    public static Context getContext() {
        return BaseApplication.app;
    }

    /**
     * When the package was first installed, or null when it is not installed.
     */
    public static Date getInstallDate(PackageManager packageManager, String packageName) {
        try {
            return new Date(packageManager.getPackageInfo(packageName, 0).firstInstallTime);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
