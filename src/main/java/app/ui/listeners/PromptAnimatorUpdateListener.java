/*
 * Maps each animation frame's float to the prompt by mode. Modes 0 and default apply uniform
 * scale. Mode 1 sizes the shape's halo. Mode 2 applies an opposing x/y squash.
 */
package app.ui.listeners;

import android.animation.ValueAnimator;

import tooltip.AnchoredShape;

public final class PromptAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final int mode;

    public final PromptAnimationController prompt;

    public PromptAnimatorUpdateListener(PromptAnimationController prompt, int type) {
        this.mode = type;
        switch (type) {
            case 0: {
                this.prompt = prompt;
                break;
            }
            case 1: {
                this.prompt = prompt;
                break;
            }
            case 2: {
                this.prompt = prompt;
                break;
            }
            default:
                this.prompt = prompt;
                break;
        }
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (mode) {
            case 0: {
               PromptAnimationController prompt = this.prompt;
                float scale = (Float) valueAnimator.getAnimatedValue();
                prompt.setScale(scale, scale);
                break;
            }
            case 1: {
              float progress = (Float) valueAnimator.getAnimatedValue();
                AnchoredShape shape = this.prompt.helper.options.shape;
                // The second argument falls linearly as the halo grows: (1.6 − 1.1) × 2 = 1.0 at
                // the start, 0.5 at 1.35, and 0 at 1.6.
                shape.updateHalo(progress, (1.6f - progress) * 2f);
                break;
            }
            case 2: {
                PromptAnimationController prompt = this.prompt;
                float scale = (Float) valueAnimator.getAnimatedValue();
                // X moves opposite to Y at a quarter of the rate: 0.8 gives x 1.05 and y 0.8,
                // while 1.2 gives x 0.95 and y 1.2.
                prompt.setScale(1.0f + (1.0f - scale) / 4, scale);
                break;
            }
            default: {
                PromptAnimationController prompt = this.prompt;
                float scale = (Float) valueAnimator.getAnimatedValue();
                prompt.setScale(scale, scale);
                break;
            }

        }
    }
}
