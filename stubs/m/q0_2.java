// Stand-in for an AppCompat internal font callback that the copied code in app/background/tasks/ActionRunnable.java and DispatchRunnable.java calls; no public API reaches it.
package m;

import android.graphics.Typeface;

/** Receives a loaded typeface ({@code b}). */
public abstract class q0_2 {
    public abstract void b(Typeface typeface);
}
