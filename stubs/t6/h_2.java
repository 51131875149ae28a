// Stand-in for Firebase components' internal delegating future that the copied code in app/background/tasks/DispatchRunnable.java calls; no public API reaches it.
package t6;

/** The future a scheduled callable completes. */
public class h_2 extends v.h_2 {
}
