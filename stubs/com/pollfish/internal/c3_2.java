// Stand-in for an internal view class of the Pollfish survey SDK (com.pollfish.internal, not served here) that the copied code in app/background/tasks/DispatchRunnable.java calls; no public API reaches it.
package com.pollfish.internal;

import android.widget.RelativeLayout;

public final class c3_2 {
    /** The posted layout step of the view in its panel; the stand-in panel has no such view, so nothing happens. */
    public static void a(RelativeLayout panel, c3_2 view) {
    }
}
