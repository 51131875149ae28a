package component;

import app.data.ActionHandler;
import contexts.ContextHolder;
import inject.ValueProvider;

/** The providers of the event transport's dependency graph, as ActionHandler.createDependencies wires them. */
public final class TransportProviders {
    public ValueProvider baseProvider;
    public ContextHolder contextHolder;
    public ValueProvider registryProvider;
    public ActionHandler schemaProvider;
    public ValueProvider storeProvider;
    public ValueProvider runtimeProvider;
}
