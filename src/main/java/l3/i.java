// Scrambled name of ConstraintLayout-core's ConstraintAnchor.Type name that the copied code calls (anchor types
// are numbered from 1 there); forwards to the real API.
package l3;

import androidx.constraintlayout.core.widgets.ConstraintAnchor;

public final class i {
    private i() {
    }

    /** ConstraintAnchor.Type.name() of the type numbered from 1 (1 = NONE, 2 = LEFT, ... 9 = CENTER_Y). */
    public static String r(int type) {
        return ConstraintAnchor.Type.values()[type - 1].name();
    }
}
