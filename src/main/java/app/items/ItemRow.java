/*
 * A list entry of kind 1 linking an ItemInfo to its parent ChildItem, with display text and a
 * selected flag. Its depth is always its parent's depth.
 */
package app.items;

import app.list.DepthItem;
import app.list.KindItem;

import app.details.ItemInfo;

public final class ItemRow implements KindItem, DepthItem {

    public final ChildItem parent;
    public final ItemInfo info;
    public final String text;
    public final boolean selected;

    public ItemRow(ChildItem parent, ItemInfo info, String text, boolean selected) {
        this.parent = parent;
        this.info = info;
        // Square brackets are shown as angle brackets.
        this.text = text != null ? text.replaceAll("\\[", "<").replaceAll("\\]", ">") : text;
        this.selected = selected;
    }

    @Override
    public final int getKind() {
        return 1;
    }

    @Override
    public final int getDepth() {
        // parent must be non-null, or this call throws NullPointerException.
        return parent.getDepth();
    }
}
