package factories;

import inject.ValueProvider;

/** The backend registry of the event transport graph. It keeps its dependencies; the transport runtime it would build is not part of this app. */
public final class TransportRegistryFactory implements ValueProvider {
    public final Object[] dependencies;
    public final int kind;

    public TransportRegistryFactory(Object dep0, Object dep1) {
        this.dependencies = new Object[]{dep0, dep1};
        this.kind = 0;
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("The event transport runtime is not part of this app");
    }
}
