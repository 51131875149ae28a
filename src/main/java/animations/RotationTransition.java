/*
 * Stores each target's rotation under one key when the start and end scenes are captured, then
 * builds an ObjectAnimator on the end view's rotation property between the two angles.
 */
package animations;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.transition.Transition;
import androidx.transition.TransitionValues;

/** A transition that animates a view's rotation between the start and end scenes. */
public class RotationTransition extends Transition {
    private static final String ROTATION = "animations:RotationTransition:rotation";

    private void capture(TransitionValues values) {
        // getRotation is boxed to Float here, which is why createAnimator unboxes with a Float
        // cast.
        values.values.put(ROTATION, values.view.getRotation());
    }

    @Override
    public void captureStartValues(@NonNull TransitionValues values) {
        capture(values);
    }

    @Override
    public void captureEndValues(@NonNull TransitionValues values) {
        capture(values);
    }

    @Override
    public Animator createAnimator(@NonNull ViewGroup sceneRoot, TransitionValues start, TransitionValues end) {
        // A view captured in only one of the two scenes gets no animator.
        if (start == null || end == null) {
            return null;
        }
        float from = (Float) start.values.get(ROTATION);
        float to = (Float) end.values.get(ROTATION);
        // Equal angles, for example 0 to 0, need no animation.
        if (from == to) {
            return null;
        }
        // The view already shows the end angle, so it is put back to the start angle to keep the
        // first frame from jumping.
        end.view.setRotation(from);
        return ObjectAnimator.ofFloat(end.view, "rotation", from, to);
    }
}
