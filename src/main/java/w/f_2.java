// Scrambled name of ConstraintLayout-core's androidx.constraintlayout.core.SolverVariable that the copied code
// calls; forwards to the real API.
package w;

import androidx.constraintlayout.core.SolverVariable;

public final class f_2 {
    /** The real variable this name stands for. */
    public final SolverVariable variable;

    /** A variable of the given type, numbered from 1 (1 = UNRESTRICTED, as ConstraintAnchor makes it). */
    public f_2(int type) {
        this.variable = new SolverVariable(SolverVariable.Type.values()[type - 1], null);
    }

    /** reset. */
    public void c() {
        variable.reset();
    }
}
