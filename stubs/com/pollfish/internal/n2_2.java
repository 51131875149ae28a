// Stand-in for an internal view class of the Pollfish survey SDK (com.pollfish.internal, obfuscated,
// not served here) whose click handler the copied Pollfish code calls; the stand-in panel has no such
// view, so the click does nothing.
package com.pollfish.internal;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class n2_2 {
    public static void a(n2_2 view, View clicked) {
    }

    /** Runs the action the copied code posts for the view (DispatchRunnable kind 10). */
    public static void a(n2_2 view, Function0<?> action) {
        action.invoke();
    }

    /** A posted step of the view (ActionRunnable kind 12); the stand-in panel has no such view, so nothing happens. */
    public static void f(n2_2 view) {
    }
}
