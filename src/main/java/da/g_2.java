// Scrambled name of Kotlin's kotlin.collections.ArrayDeque that the copied code calls; forwards to the real API.
package da;

import kotlin.collections.ArrayDeque;

public final class g_2 {
    /** The real deque this name stands for. */
    public final ArrayDeque<Object> deque = new ArrayDeque<>();

    public void addLast(Object element) {
        deque.addLast(element);
    }

    public boolean isEmpty() {
        return deque.isEmpty();
    }

    public Object removeLast() {
        return deque.removeLast();
    }
}
