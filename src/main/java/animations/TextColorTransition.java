/*
 * Records the current text colour of TextView targets at both ends of a transition. It animates
 * between the two colours with an ArgbEvaluator, and an update listener applies each interpolated
 * colour to the end view.
 */
package animations;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.transition.Transition;
import androidx.transition.TransitionValues;

/**
 * Animates a change of a TextView's text colour.
 */
public final class TextColorTransition extends Transition {
    private static final String COLOR = "animations:TextColorTransition:color";

    private void capture(TransitionValues values) {
        // Other view types record nothing, so createAnimator finds no key and skips them.
        if (values.view instanceof TextView) {
            values.values.put(COLOR, ((TextView) values.view).getCurrentTextColor());
        }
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
        if (start == null || end == null || !start.values.containsKey(COLOR) || !end.values.containsKey(COLOR)) {
            return null;
        }
        int from = (Integer) start.values.get(COLOR);
        int to = (Integer) end.values.get(COLOR);
        // Identical colours, for example black to black, produce no animator.
        if (from == to) {
            return null;
        }
        TextView view = (TextView) end.view;
        // The view is set back to the start colour so it does not show the end colour before the
        // animator runs.
        view.setTextColor(from);
        // ArgbEvaluator interpolates each channel separately, so red to blue passes through
        // purples instead of stepping through the raw packed integers.
        ValueAnimator animator = ValueAnimator.ofObject(new ArgbEvaluator(), from, to);
        animator.addUpdateListener(a -> view.setTextColor((Integer) a.getAnimatedValue()));
        return animator;
    }
}
