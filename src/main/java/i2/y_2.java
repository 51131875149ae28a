// Scrambled name of androidx.transition.TransitionManager that the copied code calls; forwards to the real API.
package i2;

import android.view.ViewGroup;

import androidx.transition.TransitionManager;

public final class y_2 {
    private y_2() {
    }

    /** beginDelayedTransition. */
    public static void a(ViewGroup sceneRoot, z_2 transition) {
        TransitionManager.beginDelayedTransition(sceneRoot, transition.transition);
    }
}
