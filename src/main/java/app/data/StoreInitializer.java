package app.data;

import kotlin.coroutines.Continuation;

/** Reads the store's first data and runs its init tasks. */
public final class StoreInitializer {
    public final StoreImpl store;

    public StoreInitializer(StoreImpl store) {
        this.store = store;
    }

    public Object initialize(Object item, Continuation completion) {
        throw new UnsupportedOperationException("The file data store is not part of this app");
    }
}
