/*
 * A list entry of kind 3 that wraps a list of items.
 */
package app.items;

import java.util.ArrayList;

public final class HeaderItem implements app.list.KindItem {

    public final ArrayList items;

    public HeaderItem(ArrayList items) {
        this.items = items;
    }

    @Override
    public final int getKind() {
        return 3;
    }
}
