/*
 * Rebuilds the companions order after each drag. Only onItemDragEnd does work: it reads the
 * adapter's current rows in list order and stores a fresh array in friendsJson. Start and move
 * events are ignored.
 */
package app.friends;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemDragListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Drag listener of the companions list (kind 2): when a row is dropped, the new order is kept as
 * [{"user_name": ...}, ...] in the fragment's friendsJson, which the Done button sends.
 */
public final class FriendOrderDragListener implements OnItemDragListener {
    public final Object owner;
    public final int kind;

    public FriendOrderDragListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
    }

    @Override
    public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
    }

    @Override
    public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
        FriendsFragment fragment = (FriendsFragment) owner;
        // With no adapter there are no rows, so friendsJson keeps its old value.
        if (fragment.friendsAdapter == null) {
            return;
        }
        List<FriendItem> rows = fragment.friendsAdapter.getData();
        JSONArray order = new JSONArray();
        try {
            for (FriendItem row : rows) {
                // String.valueOf turns a null name into the text "null" instead of skipping the
                // row. Three rows give three objects in the same order.
                order.put(new JSONObject().put("user_name", String.valueOf(row.userName)));
            }
        } catch (JSONException e) {
            // The checked exception is rethrown unchecked, so friendsJson is never set to a
            // partial order.
            throw new IllegalStateException(e);
        }
        // The array is replaced whole, so the last drop wins.
        fragment.friendsJson = order;
    }
}
