// Scrambled name of androidx.transition.Transition that the copied code calls; forwards to the real API.
package i2;

import androidx.transition.Transition;

public class z_2 {
    /** The real transition this name stands for. */
    public final Transition transition;

    public z_2(Transition transition) {
        this.transition = transition;
    }

    /** setDuration. */
    public z_2 J(long duration) {
        transition.setDuration(duration);
        return this;
    }
}
