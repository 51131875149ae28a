/*
 * Gives every list item a 16-pixel bottom offset and gives the item at adapter position 0 an extra
 * 16-pixel top offset.
 */
package common;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class FirstItemSpacingDecoration extends RecyclerView.ItemDecoration {
    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = 16;
        RecyclerView.ViewHolder vh = parent.getChildViewHolder(view);
        // A view with no holder gets -1, so it receives no top offset.
        int pos = vh != null ? vh.getAbsoluteAdapterPosition() : -1;
        if (pos == 0) {
            outRect.top = 16;
        }
    }
}
