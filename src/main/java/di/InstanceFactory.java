package di;

import inject.ValueProvider;

/** A factory that makes its instance on get(). */
public interface InstanceFactory extends ValueProvider {
}
