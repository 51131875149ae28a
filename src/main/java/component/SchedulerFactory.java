package component;

import inject.ValueProvider;

/** The scheduler part of the event transport graph. It keeps its dependencies; the transport runtime it would build is not part of this app. */
public final class SchedulerFactory implements ValueProvider {
    public final Object[] dependencies;
    public final int kind;

    public SchedulerFactory(Object dep0, Object dep1, Object dep2, Object dep3, Object dep4, int kind) {
        this.dependencies = new Object[]{dep0, dep1, dep2, dep3, dep4};
        this.kind = kind;
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("The event transport runtime is not part of this app");
    }
}
