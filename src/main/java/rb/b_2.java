// Scrambled name of the icon set (materialiconlib's IconValue) that the copied code calls; forwards to the
// app's icons.IconType values.
package rb;

import icons.IconType;

public final class b_2 {
    /** The donor badge. */
    public static final IconType V = IconType.DONATED;
    /** The forum link. */
    public static final IconType z = IconType.OPEN_IN_BROWSER;

    private b_2() {
    }
}
