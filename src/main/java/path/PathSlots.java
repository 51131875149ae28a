package path;

/** The marker of an unused slot in a JSON path. */
public final class PathSlots {
    public static final Object EMPTY = new Object();

    private PathSlots() {
    }
}
