/*
 * Wraps one tap-target prompt. The constructor makes a helper view that holds the config and uses
 * this controller as its tap listener, and show() copies the config into the library's builder and
 * registers this as the state listener. From then on every library state goes through setState,
 * which records it and passes it to the config's listener, and a tap on the target ends the prompt
 * through finish(). finish and dismiss act on the prompt kept by show(), setScale and the refresh
 * methods only invalidate the helper view, and resetView cancels the pulse and halo animators.
 */
package app.ui.listeners;

import android.animation.ValueAnimator;
import android.app.Activity;

import app.ui.shapes.RoundRectShape;
import tooltip.TooltipConfig;
import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;
import uk.co.samuelwall.materialtaptargetprompt.extras.focals.CirclePromptFocal;
import uk.co.samuelwall.materialtaptargetprompt.extras.focals.RectanglePromptFocal;

/**
 * A built tap-target prompt: shows the TooltipConfig's target, texts and colours through the
 * MaterialTapTargetPrompt library and passes its state changes to the config's listener.
 */
public final class PromptAnimationController
        implements MaterialTapTargetPrompt.PromptStateChangeListener, PromptDialogHelper.TargetClickListener {
    /**
     * Receives this controller as its TargetClickListener, so ScreenClickListener mode 0 on this
     * helper ends in finish().
     */
    public final PromptDialogHelper helper;
    /** The same view side under the name the tutorial sequence reads. */
    public final PromptDialogHelper prompt;
    public float progress;
    /**
     * Unit scale until setScale changes both axes together.
     */
    public float scaleX = 1.0f;
    public float scaleY = 1.0f;
    /**
     * Last state number given to setState; 0 before any change.
     */
    public int state;
    public int phase;
    public ValueAnimator enterAnimator;
    public ValueAnimator pulseAnimator;
    public ValueAnimator haloAnimator;
    /** The library prompt once shown. */
    public MaterialTapTargetPrompt shown;

    public PromptAnimationController(TooltipConfig options) {
        // Both helper and prompt refer to this one view.
        this.helper = new PromptDialogHelper(options.owner.activity, options, this);
        this.prompt = helper;
    }

    /** Builds the library prompt from the config and shows it; nothing happens without an anchor. */
    public void show() {
        TooltipConfig o = helper.options;
        Activity activity = o.owner.activity;
        // Every library state change reaches onPromptStateChanged because this controller is the
        // registered listener.
        MaterialTapTargetPrompt.Builder builder = new MaterialTapTargetPrompt.Builder(activity)
                .setTarget(o.anchorView)
                .setPrimaryText(o.title)
                .setSecondaryText(o.subtitle)
                .setBackgroundColour(o.backgroundColour)
                .setFocalColour(o.focalColour)
                .setPrimaryTextColour(o.primaryTextColour)
                .setSecondaryTextColour(o.secondaryTextColour)
                .setFocalRadius(o.focalRadius)
                .setPrimaryTextSize(o.primaryTextSize)
                .setSecondaryTextSize(o.secondaryTextSize)
                .setMaxTextWidth(o.maxWidth)
                .setTextPadding(o.padding)
                .setFocalPadding(o.focalPadding)
                .setTextSeparation(o.textSeparation)
                .setAutoDismiss(o.autoDismiss)
                .setAutoFinish(o.autoFinish)
                .setCaptureTouchEventOnFocal(o.captureTouchEventOnFocal)
                .setCaptureTouchEventOutsidePrompt(o.captureTouchEventOutsidePrompt)
                .setBackButtonDismissEnabled(o.backButtonDismissEnabled)
                .setIdleAnimationEnabled(o.animated)
                .setPrimaryTextGravity(o.primaryTextGravity)
                .setSecondaryTextGravity(o.secondaryTextGravity)
                .setPromptStateChangeListener(this);
        // Optional settings are passed only when the config has them, leaving the library defaults
        // otherwise.
        if (o.titleFont != null) {
            builder.setPrimaryTextTypeface(o.titleFont, o.titleStyle);
        }
        if (o.subtitleFont != null) {
            builder.setSecondaryTextTypeface(o.subtitleFont, o.subtitleStyle);
        }
        if (o.contentDescription != null) {
            builder.setContentDescription(o.contentDescription);
        }
        if (o.contentView != null) {
            builder.setClipToView(o.contentView);
        }
        if (o.interpolator != null) {
            builder.setAnimationInterpolator(o.interpolator);
        }
        if (o.promptBackground != null) {
            builder.setPromptBackground(o.promptBackground);
        }
        // A null shape, or any shape that is not a RoundRectShape, gives a circle.
        builder.setPromptFocal(o.shape instanceof RoundRectShape ? new RectanglePromptFocal() : new CirclePromptFocal());
        shown = builder.create();
        // If create() returns nothing, shown stays null and finish and dismiss do nothing.
        if (shown != null) {
            shown.show();
        }
    }

    /** Ends the prompt as done (the target was used). */
    public void finish() {
        if (shown != null) {
            shown.finish();
        }
    }

    /** Ends the prompt as dismissed. */
    public void dismiss() {
        if (shown != null) {
            shown.dismiss();
        }
    }

    @Override
    public void onPromptStateChanged(MaterialTapTargetPrompt libraryPrompt, int newState) {
        // The library prompt argument is not used; only the number is kept.
        setState(newState);
    }

    @Override
    public void onTargetClick() {
        finish();
    }

    /** Records the state (library numbering: 4 finished, 6 dismissed, ...) and tells the config's listener. */
    public void setState(int newState) {
        this.state = newState;
        // Read from the config on each call, so a listener swapped on the config hears the next
        // state.
        PromptStateListener listener = helper.options.listener;
        if (listener != null) {
            listener.onStateChanged(this, newState);
        }
    }

    public void setScale(float x, float y) {
        this.scaleX = x;
        this.scaleY = y;
        // Invalidation asks the helper view to redraw at the new scale.
        helper.invalidate();
    }

    public void setPhase(int phase) {
        this.phase = phase;
    }

    public void resetView() {
        // Each animator is cancelled before its field is cleared; a second call finds both null
        // and does nothing.
        if (pulseAnimator != null) {
            pulseAnimator.cancel();
            pulseAnimator = null;
        }
        if (haloAnimator != null) {
            haloAnimator.cancel();
            haloAnimator = null;
        }
    }

    public void prepareView() {
        helper.invalidate();
    }

    public void refresh() {
        helper.invalidate();
    }
}
