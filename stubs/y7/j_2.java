// Stand-in for a Firebase Messaging internal intent handler that the copied code in app/background/tasks/DispatchRunnable.java calls; no public API reaches it.
package y7;

import android.content.Intent;

/** Handles a message intent ({@code a}). */
public interface j_2 {
    void a(Intent intent);
}
