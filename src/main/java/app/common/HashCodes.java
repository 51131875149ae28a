package app.common;

/** Hash folding of the data classes: the running hash plus the next field's hash, times the multiplier. */
public final class HashCodes {
    private HashCodes() {
    }

    public static int combine(int hash, int multiplier, String value) {
        return (hash + value.hashCode()) * multiplier;
    }
}
