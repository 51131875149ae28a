// Stand-in for an internal class of the Pollfish survey SDK (com.pollfish.internal, not served here) that the copied code in app/background/tasks/DispatchRunnable.java calls; no public API reaches it.
package com.pollfish.internal;

import kotlin.jvm.functions.Function1;

public final class o5_2 {
    /** Hands the result to the callback. */
    public static void b(Function1<? super l4_2, ?> callback, l4_2 result) {
        callback.invoke(result);
    }
}
