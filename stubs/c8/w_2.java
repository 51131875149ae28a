// Stand-in for Firebase Performance's internal DeviceCacheManager that the copied code in app/background/tasks/DispatchRunnable.java calls; no public API reaches it.
package c8;

import android.content.SharedPreferences;

/** The cache's preferences ({@code a}), opened on first use. */
public final class w_2 {
    public SharedPreferences a;
}
