// Stand-in for a Firebase Messaging internal value source that the copied code in app/background/tasks/DispatchRunnable.java calls; no public API reaches it.
package y7;

/** Gives a value ({@code b}) or fails. */
public interface m_2 {
    Object b() throws Exception;
}
