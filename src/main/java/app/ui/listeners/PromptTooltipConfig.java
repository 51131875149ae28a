/*
 * Builds a TooltipConfig for an activity in two passes. First it sets hard-coded defaults:
 * colours, behaviour flags, a circular background, a CircleRipple shape with fresh drawing
 * objects, a text layer, an owner host, and sizes in dp scaled by screen density. Then it reads
 * the style that the theme attribute MaterialTapTargetPromptTheme points to and overrides each
 * default the style sets, resolving fonts and a tint mode along the way. Last it looks up an
 * optional anchor view by id and the parent of the activity's content view. The defaults must come
 * first because every style read falls back to them.
 */
package app.ui.listeners;

import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.ui.shapes.CircleRipple;

import uk.co.samuelwall.materialtaptargetprompt.extras.backgrounds.CirclePromptBackground;

import host.PromptHost;

import fonts.FontResolver;

import tooltip.TextLayer;
import tooltip.TooltipConfig;

import meldero.com.habitcontrol.R;

public final class PromptTooltipConfig extends TooltipConfig {

    public PromptTooltipConfig(FragmentActivity activity) {
        super();
        PromptHost host = new PromptHost(activity, 14);
        // -1 is the colour int 0xFFFFFFFF, opaque white, used for primary text here and for the
        // focal colour below.
        this.primaryTextColour = -1;
        // Secondary text is white at alpha 179 of 255, so it is partly transparent.
        this.secondaryTextColour = Color.argb(179, 255, 255, 255);
        this.backgroundColour = Color.argb(244, 63, 81, 181);
        this.focalColour = -1;
        this.backButtonDismissEnabled = true;
        this.autoDismiss = true;
        this.autoFinish = true;
        this.tintMode = PorterDuff.Mode.MULTIPLY;
        this.animated = true;
        this.primaryTextGravity = Gravity.START;
        this.secondaryTextGravity = Gravity.START;
        CirclePromptBackground background = new CirclePromptBackground();
        this.promptBackground = background;
        CircleRipple rippleShape = new CircleRipple();
        (rippleShape.paint = new Paint()).setAntiAlias(true);
        rippleShape.center = new PointF();
        rippleShape.bounds = new RectF();
        rippleShape.path = new Path();
        this.shape = rippleShape;
        TextLayer textLayer = new TextLayer();
        textLayer.bounds = new RectF();
        this.textLayer = textLayer;
        this.owner = host;
        // Sizes are in dp scaled by density. For example, at density 2.0 the focal radius is 88 px
        // and the focal padding is 40 px.
        float density = activity.getResources().getDisplayMetrics().density;
        this.focalRadius = 44.0f * density;
        this.primaryTextSize = 22.0f * density;
        this.secondaryTextSize = 18.0f * density;
        this.maxWidth = 400.0f * density;
        this.padding = 40.0f * density;
        this.focalPadding = 20.0f * density;
        this.textSeparation = 16.0f * density;
        TypedValue typedValue = new TypedValue();
        // resolveAttribute fills typedValue from the theme, and its resourceId is the style read
        // next.
        activity.getTheme().resolveAttribute(R.attr.MaterialTapTargetPromptTheme, typedValue, true);
        // Indexes passed to the getters below are positions in this attrs array, not resource ids.
        // Each getter returns the current field value when the style leaves that attribute unset.
        int[] attrs = PromptStyleables.ATTRIBUTES;
        TypedArray typedArray = activity.obtainStyledAttributes(typedValue.resourceId, attrs);
        this.primaryTextColour = typedArray.getColor(14, this.primaryTextColour);
        this.secondaryTextColour = typedArray.getColor(20, this.secondaryTextColour);
        this.title = typedArray.getString(13);
        this.subtitle = typedArray.getString(19);
        this.backgroundColour = typedArray.getColor(2, this.backgroundColour);
        this.focalColour = typedArray.getColor(6, this.focalColour);
        this.focalRadius = typedArray.getDimension(7, this.focalRadius);
        this.primaryTextSize = typedArray.getDimension(16, this.primaryTextSize);
        this.secondaryTextSize = typedArray.getDimension(22, this.secondaryTextSize);
        this.maxWidth = typedArray.getDimension(12, this.maxWidth);
        this.padding = typedArray.getDimension(26, this.padding);
        this.focalPadding = typedArray.getDimension(8, this.focalPadding);
        this.textSeparation = typedArray.getDimension(27, this.textSeparation);
        this.autoDismiss = typedArray.getBoolean(0, this.autoDismiss);
        this.autoFinish = typedArray.getBoolean(1, this.autoFinish);
        this.captureTouchEventOutsidePrompt = typedArray.getBoolean(4, this.captureTouchEventOutsidePrompt);
        this.captureTouchEventOnFocal = typedArray.getBoolean(3, this.captureTouchEventOnFocal);
        // Both styles are read here because the font resolution below takes them as input.
        this.titleStyle = typedArray.getInt(17, this.titleStyle);
        this.subtitleStyle = typedArray.getInt(23, this.subtitleStyle);
        // Each font is resolved from an int attribute, the already-resolved text style and a
        // string attribute.
        int value = typedArray.getInt(18, 0);
        int style = this.titleStyle;
        String value2 = typedArray.getString(15);
        this.titleFont = FontResolver.resolve(value, style, value2);
        int subValue = typedArray.getInt(24, 0);
        int subStyle = this.subtitleStyle;
        String subValue2 = typedArray.getString(21);
        this.subtitleFont = FontResolver.resolve(subValue, subStyle, subValue2);
        this.contentDescription = typedArray.getString(5);
        typedArray.getColor(9, this.backgroundColour);
        typedArray.getColorStateList(10);
        // A default of -1 keeps the current mode (MULTIPLY). The mapping is 3→SRC_OVER, 5→SRC_IN,
        // 9→SRC_ATOP, 14→MULTIPLY, 15→SCREEN and 16→ADD; any other value also keeps the current
        // mode.
        int tintValue = typedArray.getInt(11, -1);
        PorterDuff.Mode tintMode = this.tintMode;
        if (tintValue != 3) {
            if (tintValue != 5) {
                if (tintValue != 9) {
                    switch (tintValue) {
                        case 14: {
                            tintMode = PorterDuff.Mode.MULTIPLY;
                            break;
                        }
                        case 15: {
                            tintMode = PorterDuff.Mode.SCREEN;
                            break;
                        }
                        case 16: {
                            tintMode = PorterDuff.Mode.valueOf("ADD");
                            break;
                        }
                        default:
                            break;
                    }
                } else {
                    tintMode = PorterDuff.Mode.SRC_ATOP;
                }
            } else {
                tintMode = PorterDuff.Mode.SRC_IN;
            }
        } else {
            tintMode = PorterDuff.Mode.SRC_OVER;
        }
        this.tintMode = tintMode;
        int anchorId = typedArray.getResourceId(25, 0);
        // Recycled once every attribute, including the anchor id, has been read; the array must
        // not be used afterwards.
        typedArray.recycle();
        // hasAnchor is set only when an id was given and the activity finds that view. A failed
        // lookup leaves anchorView null, and a zero id leaves it untouched.
        if (anchorId != 0 && (this.anchorView = activity.findViewById(anchorId)) != null) {
            this.hasAnchor = true;
        }
        // contentView becomes the parent of android.R.id.content, one level above the activity's
        // own content; if the content view is missing, contentView is left unchanged.
        View contentView = activity.findViewById(android.R.id.content);
        if (contentView != null) {
            this.contentView = (View) contentView.getParent();
        }
    }

}
