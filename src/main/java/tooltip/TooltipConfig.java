/*
 * Holds every setting for one tooltip prompt: text, colours, sizes, touch behaviour, the focal
 * shape, the text layer and the renderer. The owner must be set first, then setAnchor finds the
 * anchor view in the owner's activity. build then produces a PromptAnimationController for this
 * config. Before returning the controller, build applies defaults and pushes the colours and the
 * halo settings onto the background and the shape.
 */
package tooltip;

import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.fragment.app.FragmentActivity;

import helpers.MathUtils;
import host.PromptHost;
import app.ui.listeners.PromptAnimationController;
import app.ui.listeners.PromptStateListener;
import render.Renderer;
import app.ui.shapes.CircleRipple;

public abstract class TooltipConfig {

    /**
     * Also read by TextLayer.measure for the container width, so it must be set before setAnchor
     * or measure is called.
     */
    public PromptHost owner;
    public sequence.SequenceItem sequenceItem;
    public boolean animated;
    public int backgroundColour;
    public boolean autoDismiss;
    public float textSeparation;
    public boolean captureTouchEventOnFocal;
    public boolean captureTouchEventOutsidePrompt;
    public boolean autoFinish;
    public boolean backButtonDismissEnabled;
    public String title;
    public int titleStyle;
    public float focalRadius;
    public Typeface titleFont;
    public String subtitle;
    public int subtitleStyle;
    public float primaryTextSize;
    public Typeface subtitleFont;
    public AnchoredShape shape;
    public TextLayer textLayer;
    public String contentDescription;
    /**
     * The upper limit for the text wrap width in TextLayer.measure.
     */
    public float maxWidth;
    public float focalPadding;
    /**
     * TextLayer.measure subtracts this once from each side of the available width.
     */
    public float padding;
    public float secondaryTextSize;
    public int primaryTextColour;
    public int primaryTextGravity;
    public int secondaryTextGravity;
    public PromptStateListener listener;
    public int focalColour;
    public int secondaryTextColour;
    public Renderer renderer;
    public PorterDuff.Mode tintMode;
    public AccelerateDecelerateInterpolator interpolator;
    public uk.co.samuelwall.materialtaptargetprompt.extras.PromptBackground promptBackground;
    public View contentView;
    public View anchorView;
    /**
     * Starts false and is set only by setAnchor, so build returns null unless setAnchor found a
     * view.
     */
    public boolean hasAnchor;
    // Looks up the anchor view in the owner's activity and records whether it was found.
    public void setAnchor(int resId) {
        // The owner's activity must be a FragmentActivity or the cast throws. A resId that is not
        // in the layout gives null, which leaves hasAnchor false.
        anchorView = ((FragmentActivity) owner.activity).findViewById(resId);
        this.hasAnchor = anchorView != null;
    }

    public final PromptAnimationController build() {
        // && binds tighter than ||, so build returns null with no anchor, or when both title and
        // subtitle are null. A null title with a non-null subtitle still builds.
        if (!this.hasAnchor || title == null && subtitle == null) return null;

        final PromptAnimationController controller = new PromptAnimationController(this);

        // The default applies only when no interpolator has been set, so one assigned before build
        // is kept.
        if (interpolator == null) {
            interpolator = new AccelerateDecelerateInterpolator();
        }
        // promptBackground and shape must be set by now, or build throws a NullPointerException.
        promptBackground.setColour(backgroundColour);
        shape.setColor(focalColour);
        // The halo's base alpha is fixed at 150, whatever the colours.
        shape.baseHaloAlpha = 150;
        // The halo is drawn only for animated prompts.
        shape.drawHalo = animated;

        // A circular shape takes focalRadius as its base radius.
        if (shape instanceof CircleRipple) {
            ((CircleRipple) shape).baseRadius = focalRadius;
        }

        return controller;
    }

    // Returns contentDescription if set, otherwise title and subtitle joined with ". ".
    public String getText() {
        return contentDescription != null ? contentDescription : MathUtils.join(title, ". ", subtitle);
    }
}
