// Stand-in for protobuf-lite's GeneratedMessageLite.Builder (not served here) that the copied code in app/background/tasks/DispatchRunnable.java calls; no public API reaches it.
package com.google.protobuf;

/** A message builder; {@code g} builds the message. */
public abstract class n_2 {
    public abstract Object g();
}
