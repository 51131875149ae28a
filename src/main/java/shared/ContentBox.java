package shared;

/** Holds one piece of content. */
public final class ContentBox {
    public Object content;
    public final int kind;

    public ContentBox(int kind, boolean unused) {
        this.kind = kind;
    }
}
