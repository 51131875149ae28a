package binding;

/**
 * A view binding of a root and three parts. Home (coordinator_days) names them: first = sheet
 * (the reset bottom sheet), second = background = overlay (the dimming view), third = content =
 * quoteLayout (the fragment_days counter binding).
 */
public final class DaysBinding {
    public final Object root;
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;
    public final Object sheet;
    public final Object background;
    public final Object overlay;
    public final Object content;
    public final Object quoteLayout;

    public DaysBinding(Object root, Object first, Object second, Object third, int kind) {
        this.root = root;
        this.first = this.sheet = first;
        this.second = this.background = this.overlay = second;
        this.third = this.content = this.quoteLayout = third;
        this.kind = kind;
    }
}
