// Scrambled name of androidx.transition.Transition that the copied code calls; forwards to the real API.
package i2;

import android.view.View;

import androidx.transition.Transition;

import java.util.List;

public class u_2 {
    /** The real transition this name stands for. */
    public final Transition transition;

    /** The transition's own target list (getTargets()); a view added here is a target, as with addTarget. */
    public final List<View> f;

    public u_2(Transition transition) {
        this.transition = transition;
        this.f = transition.getTargets();
    }
}
