/*
 * Keeps one volatile state that is swapped through a shared field updater; compareAndSet succeeds
 * only when the current state is the same object as expect.
 */
package flow;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import symbols.NullSymbol;

/** An atomically swapped state; a stored null is kept as NullSymbol.NULL. */
public final class StateHolder {
    public static final AtomicReferenceFieldUpdater<StateHolder, Object> STATE_UPDATER =
            AtomicReferenceFieldUpdater.newUpdater(StateHolder.class, Object.class, "state");

    public volatile Object state;

    public StateHolder(Object initial) {
        // A null initial becomes NullSymbol.NULL, so a compareAndSet that expects null fails on a
        // fresh holder.
        this.state = initial == null ? NullSymbol.NULL : initial;
    }

    public boolean compareAndSet(Object expect, Object update) {
        return STATE_UPDATER.compareAndSet(this, expect, update);
    }
}
