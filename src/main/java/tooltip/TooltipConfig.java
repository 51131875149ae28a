package tooltip;

import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.fragment.app.FragmentActivity;

import helpers.MathUtils;
import host.TypeNames;
import app.ui.listeners.PromptAnimationController;
import app.ui.listeners.PromptStateListener;
import render.Renderer;
import app.ui.shapes.CircleRipple;

/**
 * Filled in by the caller. build() turns it into a controller.
 */
public abstract class TooltipConfig implements c_2 {

    public TypeNames owner;
    public sequence.SequenceItem sequenceItem;
    public boolean animated;
    public int animDuration;
    public boolean overlay;
    public float alpha;
    public boolean clickable;
    public boolean autoDismiss;
    public boolean cancelable;
    public boolean dismissable;
    public String title;
    public int titleColor;
    public float titleSize;
    public Typeface titleFont;
    public String subtitle;
    public int subtitleColor;
    public float subtitleSize;
    public Typeface subtitleFont;
    public AnchoredShape shape;
    public TextLayer textLayer;
    public String customText;
    public float maxWidth;
    public float margin;
    public float padding;
    public float cornerRadius;
    public int arrowPosition;
    public int arrowWidth;
    public int arrowHeight;
    public PromptStateListener listener;
    public int anchorGravity;
    public int arrowOffset;
    public Renderer renderer;
    public PorterDuff.Mode tintMode;
    public AccelerateDecelerateInterpolator interpolator;
    public uk.co.samuelwall.materialtaptargetprompt.extras.PromptBackground imageRequest;
    public View contentView;
    public View anchorView;
    public boolean hasAnchor;
    // Looks up the anchor view in the owner's activity and records whether it was found.
    public void setAnchor(int resId) {
        // Assumes owner.activity is an f0_2. An id that is not found leaves hasAnchor false.
        anchorView = ((FragmentActivity) owner.activity).findViewById(resId);
        this.hasAnchor = anchorView != null;
    }

    public final PromptAnimationController build() {
        // Returns null, before any side effect, when there is no anchor or when both title and
        // subtitle are null. Callers must handle null.
        if (!this.hasAnchor || title == null && subtitle == null) return null;

        final PromptAnimationController controller = new PromptAnimationController(this);

        // Fills in a default interpolator only when none was set.
        if (interpolator == null) {
            interpolator = new AccelerateDecelerateInterpolator();
        }
        // imageRequest and shape must be set by now, or build throws a NullPointerException.
        imageRequest.setColour(animDuration);
        shape.setGravity(anchorGravity);
        // Shape animation length is fixed at 150, independent of animDuration.
        shape.duration = 150;
        shape.animated = animated;

        // A circular shape takes titleSize as its base radius.
        if (shape instanceof CircleRipple) {
            ((CircleRipple) shape).baseRadius = titleSize;
        }

        return controller;
    }

    // Returns customText if set, otherwise title and subtitle joined with ". ".
    public String getText() {
        return customText != null ? customText : MathUtils.join(title, ". ", subtitle);
    }
}
