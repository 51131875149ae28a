/*
 * Sets the view to GONE when the animation it listens to ends; start and repeat do nothing.
 */
package app.anim;

import android.view.View;
import android.view.animation.Animation;

/** Hides view (GONE) when the animation ends. */
public final class HideAnimationListener implements Animation.AnimationListener {
    public final View view;
    public final int kind;

    public HideAnimationListener(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // GONE rather than INVISIBLE, so the view also gives up its layout space.
        view.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
