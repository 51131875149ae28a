package lang;

/** A local variable shared with a lambda or kept across suspensions. */
public final class ObjectReference {
    public Object element;
}
