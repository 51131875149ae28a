package checks;

/** Map entries may hold neither a null key nor a null value. */
public final class EntryChecks {
    private EntryChecks() {
    }

    public static void checkNotNull(Object key, Object value) {
        if (key == null) {
            throw new NullPointerException("null key in entry: null=" + value);
        } else if (value == null) {
            throw new NullPointerException("null value in entry: " + key + "=null");
        }
    }
}
