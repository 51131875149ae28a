package symbols;

/** The marker that stands for a stored null. */
public final class NullSymbol {
    public static final NullSymbol NULL = new NullSymbol();

    private NullSymbol() {
    }

    @Override
    public String toString() {
        return "NULL";
    }
}
