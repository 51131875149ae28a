/*
 * Handles animation endings for a prompt controller, with behaviour chosen by mode. Mode 0 marks
 * the prompt finished and mode 1 marks it dismissed, and both announce a window-state change to
 * accessibility services. Any other mode completes the reveal: it detaches listeners, settles
 * scale to 1 and resets the view. If the config is animated, it builds an endlessly repeating
 * pulse animator and a one-shot halo animator, whose start is left to the pulse's
 * ExpandAnimatorUpdateListener. Finally it sets phase 2 and moves focus to the prompt. Start,
 * cancel and repeat callbacks do nothing.
 */
package app.ui.listeners;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.accessibility.AccessibilityEvent;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

public final class PromptAnimatorListener implements Animator.AnimatorListener {
    
    public final int mode;
    
    public final PromptAnimationController prompt;

    public PromptAnimatorListener(PromptAnimationController prompt, int mode) {
        this.mode = mode;
        switch (mode) {
            case 0: {
                this.prompt = prompt;
                break;
            }
            case 1: {
                this.prompt = prompt;
                break;
            }
            default:
                this.prompt = prompt;
                break;
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (mode) {
            case 0: {
               PromptAnimationController prompt = this.prompt;
                // STATE_FINISHED and STATE_DISMISSED are the tap-target library's prompt state
                // constants, passed to the controller.
                prompt.setState(MaterialTapTargetPrompt.STATE_FINISHED);
                prompt.helper.sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
                break;
            }
            case 1: {
                PromptAnimationController prompt = this.prompt;
                prompt.setState(MaterialTapTargetPrompt.STATE_DISMISSED);
                prompt.helper.sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
                break;
            }
            default: {
                PromptAnimationController prompt = this.prompt;
                // Detaching all listeners means later events from this animator no longer reach
                // this listener or any other.
                animator.removeAllListeners();
                prompt.setScale(1.0f, 1.0f);
                prompt.resetView();
                PromptDialogHelper helper = prompt.helper;
                if (helper.options.animated) {
                    prompt.resetView();
                    // The pulse runs 1.0→1.1→1.0 over 1000 ms after a 225 ms delay and repeats
                    // forever. The halo runs 1.1→1.6 over 500 ms and is created here but started
                    // only by the pulse's update listener.
                    prompt.pulseAnimator = ValueAnimator.ofFloat(1.0f, 1.1f, 1.0f);
                    prompt.pulseAnimator.setInterpolator(helper.options.interpolator);
                    prompt.pulseAnimator.setDuration(1000L);
                    prompt.pulseAnimator.setStartDelay(225L);
                    prompt.pulseAnimator.setRepeatCount(ValueAnimator.INFINITE);
                    prompt.pulseAnimator.addUpdateListener(new ExpandAnimatorUpdateListener(prompt));
                    prompt.haloAnimator = ValueAnimator.ofFloat(1.1f, 1.6f);
                    prompt.haloAnimator.setInterpolator(helper.options.interpolator);
                    prompt.haloAnimator.setDuration(500L);
                    prompt.haloAnimator.addUpdateListener(new PromptAnimatorUpdateListener(prompt, 1));
                    prompt.pulseAnimator.start();
                }

                prompt.setPhase(2);
                // Focus moves to the prompt view, and a TYPE_VIEW_FOCUSED event lets accessibility
                // services announce it.
                helper.requestFocus();
                helper.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                break;
            }

        }
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }
}
