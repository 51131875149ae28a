package app.data;

import kotlin.Lazy;

/** A data store: its config and its lazily opened file connection. */
public final class StoreImpl {
    public final DataStoreConfig config;
    public final Lazy connection;

    public StoreImpl(DataStoreConfig config) {
        this.config = config;
        this.connection = kotlin.LazyKt.lazy(new DataStoreLazyInitializer(this, 1));
    }
}
