package app.list;

/** A changelog list item: its row kind (1 row, 2 release, 3 more). */
public interface KindItem {
    int getKind();
}
