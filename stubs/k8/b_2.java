// Stand-in for a Firebase Performance internal pair of values that the copied code in app/background/tasks/DispatchRunnable.java calls; no public API reaches it.
package k8;

/** Two values ({@code a}, {@code b}) handed to a k8.f_2. */
public final class b_2 {
    public final Object a;
    public final Object b;

    public b_2(Object a, Object b) {
        this.a = a;
        this.b = b;
    }
}
