// Stand-in for ConstraintLayout-core's ConstraintWidget that the copied code in constraints/Anchor.java calls;
// its anchors are the copied Anchor type, so the real class can't serve. Only the members Anchor reads.
package app.constraints;

import constraints.Anchor;

public class d_2 {
    /** Visibility (8 = GONE). */
    public int f0;
    /** Debug name. */
    public String g0;
    /** The left, top, right and bottom anchors. */
    public Anchor H;
    public Anchor I;
    public Anchor J;
    public Anchor K;
}
