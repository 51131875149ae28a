// Scrambled name of androidx.transition.Transition (and TransitionSet) that the copied code calls; forwards to the real API.
package i2;

import android.animation.TimeInterpolator;

import androidx.transition.Transition;
import androidx.transition.TransitionSet;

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

    /** TransitionSet.setOrdering (0 together, 1 sequential). */
    public z_2 L(int ordering) {
        ((TransitionSet) transition).setOrdering(ordering);
        return this;
    }

    /** setInterpolator. */
    public z_2 K(TimeInterpolator interpolator) {
        transition.setInterpolator(interpolator);
        return this;
    }

    /** TransitionSet.addTransition. */
    public z_2 I(u_2 child) {
        ((TransitionSet) transition).addTransition(child.transition);
        return this;
    }
}
