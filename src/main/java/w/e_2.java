// Scrambled name of ConstraintLayout-core's ConstraintAnchor.Type ordinal that the copied code calls (anchor
// types are numbered from 1 there); forwards to the real API.
package w;

import androidx.constraintlayout.core.widgets.ConstraintAnchor;

public final class e_2 {
    private e_2() {
    }

    /** ConstraintAnchor.Type.ordinal() of the type numbered from 1 (1 = NONE, 2 = LEFT, ... 9 = CENTER_Y). */
    public static int d(int type) {
        return ConstraintAnchor.Type.values()[type - 1].ordinal();
    }
}
