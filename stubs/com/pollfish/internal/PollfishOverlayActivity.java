// Stand-in for an internal activity of the Pollfish survey SDK (com.pollfish.internal, not served here) that the copied code in app/background/tasks/ActionRunnable.java calls; no public API reaches it.
package com.pollfish.internal;

public final class PollfishOverlayActivity {
    /** The posted step of the overlay; the stand-in shows no overlay, so nothing happens. */
    public static void b(PollfishOverlayActivity activity) {
    }
}
