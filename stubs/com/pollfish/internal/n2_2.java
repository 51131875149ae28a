// Stand-in for an internal view class of the Pollfish survey SDK (com.pollfish.internal, obfuscated,
// not served here) whose click handler the copied Pollfish code calls; the stand-in panel has no such
// view, so the click does nothing.
package com.pollfish.internal;

import android.view.View;

public final class n2_2 {
    public static void a(n2_2 view, View clicked) {
    }
}
