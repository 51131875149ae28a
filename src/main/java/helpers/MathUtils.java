package helpers;

/** Small string helpers. */
public final class MathUtils {
    private MathUtils() {
    }

    /** a, sep and b joined; a null part is left out with its separator. */
    public static String join(String a, String sep, String b) {
        if (a == null) {
            return b;
        }
        if (b == null) {
            return a;
        }
        return a + sep + b;
    }
}
