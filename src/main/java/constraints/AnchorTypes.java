package constraints;

import androidx.constraintlayout.core.widgets.ConstraintAnchor;

/**
 * ConstraintLayout-core's ConstraintAnchor.Type for the anchor types that Anchor keeps as numbers
 * counted from 1 (1 = NONE, 2 = LEFT, ... 9 = CENTER_Y).
 */
public final class AnchorTypes {
    private AnchorTypes() {
    }

    /** ConstraintAnchor.Type.ordinal() of the numbered type. */
    public static int ordinal(int type) {
        return ConstraintAnchor.Type.values()[type - 1].ordinal();
    }

    /** ConstraintAnchor.Type.name() of the numbered type. */
    public static String name(int type) {
        return ConstraintAnchor.Type.values()[type - 1].name();
    }
}
