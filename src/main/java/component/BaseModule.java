package component;

import inject.ValueProvider;

/** The graph's base module: it provides the executor the transport runtime would use. */
public final class BaseModule implements ValueProvider {
    public static final BaseModule INSTANCE = new BaseModule();

    @Override
    public Object get() {
        return java.util.concurrent.Executors.newSingleThreadExecutor();
    }
}
