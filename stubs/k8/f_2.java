// Stand-in for a Firebase Performance internal handler that the copied code in app/background/tasks/DispatchRunnable.java calls; no public API reaches it.
package k8;

/** Handles the two values of a k8.b_2 ({@code d}). */
public abstract class f_2 {
    public abstract void d(Object a, Object b);
}
