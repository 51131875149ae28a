/*
 * Stores the context at construction and returns that same object from get, so it serves as a
 * ValueProvider in the graph.
 */
package contexts;

import android.content.Context;

import inject.ValueProvider;

/** Holds the application context and provides it. */
public final class ContextHolder implements ValueProvider {
    public final Context context;
    public final int kind;

    public ContextHolder(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public Object get() {
        return context;
    }
}
