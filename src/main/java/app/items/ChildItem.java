/*
 * A list entry of kind 2 with a label, a description and a nesting depth. ItemRow takes its depth
 * from the ChildItem it belongs to.
 */
package app.items;

import java.util.ArrayList;

public final class ChildItem implements app.list.KindItem, app.list.DepthItem {

    public final String label;
    public final int depth;
    public final String description;
    /**
     * Starts empty for each instance.
     */
    public final ArrayList children = new ArrayList();

    public ChildItem(String label, int depth, String description) {
        this.label = label;
        this.depth = depth;
        this.description = description;
    }

    @Override
    public final int getKind() {
        return 2;
    }

    @Override
    public final int getDepth() {
        return depth;
    }
}
