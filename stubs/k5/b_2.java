// Stand-in for Google datatransport's internal SynchronizationGuard that the copied code in app/background/tasks/ActionRunnable.java calls; no public API reaches it.
package k5;

/** Runs critical sections (the event store, transport.SQLiteEventStore, is one). */
public interface b_2 {
}
