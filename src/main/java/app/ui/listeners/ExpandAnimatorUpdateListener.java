/*
 * Drives a prompt's pulsing shape frame by frame. It finds whether the pulse is rising or falling
 * by comparing each value with the last one stored on the controller. It starts the controller's
 * halo animator when the pulse turns from growing to shrinking. It then stores the new value,
 * remeasures the anchored shape at that scale and redraws the helper view.
 */
package app.ui.listeners;

import android.animation.ValueAnimator;

import tooltip.AnchoredShape;

import tooltip.TooltipConfig;

public final class ExpandAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    
    public boolean expanded = true;
    
    public final PromptAnimationController prompt;

    public ExpandAnimatorUpdateListener(PromptAnimationController prompt) {
        this.prompt = prompt;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        float progress = (Float) valueAnimator.getAnimatedValue();
        boolean orientation;
        // Example with a 1.0→1.1→1.0 pulse: if the stored value is 1.1 and the new one is 1.09
        // while expanded, this gives false and the halo starts. An equal value keeps the current
        // direction.
        if (progress < this.prompt.progress && expanded) {
            orientation = false;
        } else if (progress > this.prompt.progress && !expanded) {
            orientation = true;
        } else {
            orientation = expanded;
        }

        // The halo starts each time the pulse turns from growing to shrinking
        if (orientation != expanded && !orientation) {
            this.prompt.haloAnimator.start();
        }

        this.expanded = orientation;
        this.prompt.progress = progress;
        TooltipConfig config = this.prompt.helper.options;
        AnchoredShape shape = config.shape;
        shape.measure(config, progress, 1.0f);
        this.prompt.helper.invalidate();
    }
}
