package animations;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

import androidx.transition.Transition;
import androidx.transition.TransitionValues;

/**
 * Animates a change of a view's rotation.
 */
public final class RotationTransition extends Transition {
    private static final String ROTATION = "animations:RotationTransition:rotation";

    private void capture(TransitionValues values) {
        values.values.put(ROTATION, values.view.getRotation());
    }

    @Override
    public void captureStartValues(TransitionValues values) {
        capture(values);
    }

    @Override
    public void captureEndValues(TransitionValues values) {
        capture(values);
    }

    @Override
    public Animator createAnimator(ViewGroup sceneRoot, TransitionValues start, TransitionValues end) {
        if (start == null || end == null) {
            return null;
        }
        float from = (Float) start.values.get(ROTATION);
        float to = (Float) end.values.get(ROTATION);
        if (from == to) {
            return null;
        }
        View view = end.view;
        view.setRotation(from);
        return ObjectAnimator.ofFloat(view, View.ROTATION, from, to);
    }
}
