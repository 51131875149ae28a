/*
 * On popup dismissal, starts a 350 ms RotationTransition on sceneRoot that targets only the
 * anchor, then sets the anchor's rotation to 0 so the anchor animates back from its old angle.
 */
package animations;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.PopupMenu;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

/** When a row's popup menu closes, its menu button turns back to 0 degrees over 350 ms. */
public final class RotationResetListener implements PopupMenu.OnDismissListener {
    public final ViewGroup sceneRoot;
    public final View anchor;

    public RotationResetListener(ViewGroup sceneRoot, View anchor) {
        this.sceneRoot = sceneRoot;
        this.anchor = anchor;
    }

    @Override
    public void onDismiss(PopupMenu menu) {
        Transition transition = new RotationTransition().setDuration(350L).addTarget(anchor);
        // This must come before setRotation because start values are captured now and end values
        // on the next frame; the other order would leave no change to animate.
        TransitionManager.beginDelayedTransition(sceneRoot, transition);
        anchor.setRotation(0.0f);
    }
}
