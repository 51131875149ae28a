package persistence;

import inject.ValueProvider;

/** The event store of the event transport graph. It keeps its dependencies; the transport runtime it would build is not part of this app. */
public final class StoreFactory implements ValueProvider {
    public final Object[] dependencies;
    public final int kind;

    public StoreFactory(int kind, Object dep0, Object dep1) {
        this.dependencies = new Object[]{dep0, dep1};
        this.kind = kind;
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("The event transport runtime is not part of this app");
    }
}
