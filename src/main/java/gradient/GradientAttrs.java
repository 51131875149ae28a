package gradient;

/** The attributes of a gradient colour and of its items (AndroidX core's styleables). */
public final class GradientAttrs {
    public static final int[] gradientColor = androidx.core.R.styleable.GradientColor;
    public static final int[] gradientColorItem = androidx.core.R.styleable.GradientColorItem;

    private GradientAttrs() {
    }
}
