package events;

import inject.ValueProvider;

/** Provides the index it was made with. */
public final class IndexedFactory implements ValueProvider {
    public final int index;

    public IndexedFactory(int index) {
        this.index = index;
    }

    @Override
    public Object get() {
        return index;
    }
}
