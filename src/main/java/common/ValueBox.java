package common;

import inject.ValueProvider;

/** Holds one value; as a provider it hands that value out. */
public final class ValueBox implements ValueProvider {
    public Object value;
    public final int kind;

    public ValueBox(Object value, int kind) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public Object get() {
        return value;
    }
}
