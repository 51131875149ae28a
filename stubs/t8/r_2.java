// Stand-in for Firebase Messaging's internal token Store that the copied code in app/background/tasks/DispatchRunnable.java reads; no public API reaches it.
package t8;

public final class r_2 {
}
