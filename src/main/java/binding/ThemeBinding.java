package binding;

/**
 * Holds the views of a screen's layout: the root and three views in the order the screen passes
 * them. For the theme screen (kind 14): the colour radio group, the dark mode check box and the
 * divider.
 */
public final class ThemeBinding {
    public final Object root;
    public final Object radioGroup;
    public final Object checkBox;
    public final Object divider;
    public final int kind;

    public ThemeBinding(Object root, Object first, Object second, Object third, int kind) {
        this.root = root;
        this.radioGroup = first;
        this.checkBox = second;
        this.divider = third;
        this.kind = kind;
    }
}
