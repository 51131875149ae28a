package meldero.com.habitcontrol.ui.screens.friends;

import android.view.View;

import com.amulyakhare.textdrawable.TextDrawable;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

import android.widget.ImageView;

import app.friends.FriendItem;
import app.friends.FriendsFragment;
import meldero.com.habitcontrol.R;

/**
 * The companions list: one row per companion with name, streak amount and unit, status, last
 * update and rank icon. The drag handle shows only in the custom-order mode.
 */
public final class FriendsAdapter extends BaseItemDraggableAdapter<FriendItem, BaseViewHolder> {

    public FriendsAdapter() {
        super(R.layout.row_friends, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, FriendItem item) {
        helper.setText(R.id.friends_row_user_name, item.userName);
        helper.setText(R.id.friends_row_amount, item.amount);
        helper.setText(R.id.friends_row_unit, item.unitLabel == null ? "" : item.unitLabel);
        helper.setText(R.id.friends_row_status, item.status == null ? "" : item.status);
        helper.setText(R.id.friends_row_last_update, item.lastUpdate == null ? "" : item.lastUpdate);
        ImageView icon = helper.getView(R.id.friends_row_icon);
        String label = item.icon == null || item.icon.isEmpty() ? "?" : item.icon;
        icon.setImageDrawable(TextDrawable.builder().buildRound(label,
                icon.getResources().getColor(R.color.friends_rank)));
        helper.getView(R.id.friends_row_drag_button).setVisibility(FriendsFragment.customSortOrder ? View.VISIBLE : View.GONE);
        helper.addOnClickListener(R.id.friends_row_delete_button, R.id.friends_row_view_profile_button);
    }
}
