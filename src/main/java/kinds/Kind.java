package kinds;

/** The kind of a serial descriptor (class, list, map, object, ...); each constant is its own instance. */
public abstract class Kind {
    @Override
    public String toString() {
        return getClass().getSimpleName();
    }
}
