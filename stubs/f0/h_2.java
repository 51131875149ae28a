// Stand-in for AndroidX core's internal ActivityRecreator.LifecycleCheckCallbacks that the copied code in app/background/tasks/ActionRunnable.java calls; no public API reaches it.
package f0;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/** Watches the activity being recreated; {@code a} is the token of its recreation. */
public final class h_2 implements Application.ActivityLifecycleCallbacks {
    public final Activity activity;
    public Object a;

    public h_2(Activity activity) {
        this.activity = activity;
    }

    @Override public void onActivityCreated(Activity a, Bundle b) { }
    @Override public void onActivityStarted(Activity a) { }
    @Override public void onActivityResumed(Activity a) { }
    @Override public void onActivityPaused(Activity a) { }
    @Override public void onActivityStopped(Activity a) { }
    @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
    @Override public void onActivityDestroyed(Activity a) { }
}
