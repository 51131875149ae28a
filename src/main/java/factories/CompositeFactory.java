package factories;

import inject.ValueProvider;

/** A factory combining three parts of the event transport graph. It keeps its dependencies; the transport runtime it would build is not part of this app. */
public final class CompositeFactory implements ValueProvider {
    public final Object[] dependencies;
    public final int kind;

    public CompositeFactory(Object dep0, Object dep1, Object dep2, int kind) {
        this.dependencies = new Object[]{dep0, dep1, dep2};
        this.kind = kind;
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("The event transport runtime is not part of this app");
    }
}
