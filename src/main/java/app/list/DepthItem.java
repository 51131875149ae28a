package app.list;

/** A changelog entry with its version depth. */
public interface DepthItem {
    int getDepth();
}
