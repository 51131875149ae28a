// Stand-in for an internal result class of the Pollfish survey SDK (com.pollfish.internal, not served here) that the copied code in app/background/tasks/DispatchRunnable.java passes on; no public API reaches it.
package com.pollfish.internal;

public final class l4_2 {
}
