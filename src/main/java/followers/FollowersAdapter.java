package followers;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

import app.followers.FollowerDialogData;
import meldero.com.habitcontrol.R;

/**
 * Rows of the followers dialog: the user name, and for a pending request its Accept and Delete
 * buttons with a progress spinner that replaces them while the answer is sent.
 */
public final class FollowersAdapter extends BaseQuickAdapter<FollowerDialogData, BaseViewHolder> {
    public final boolean pending;

    public FollowersAdapter(boolean pending) {
        super(R.layout.row_followers, new ArrayList<>());
        this.pending = pending;
    }

    @Override
    protected void convert(BaseViewHolder helper, FollowerDialogData item) {
        helper.setText(R.id.row_followers_user_name_text_view, item.userName);
        int buttons = pending ? View.VISIBLE : View.GONE;
        helper.getView(R.id.row_followers_accept_button).setVisibility(buttons);
        helper.getView(R.id.row_followers_delete_button).setVisibility(buttons);
        helper.getView(R.id.row_followers_progress).setVisibility(View.GONE);
        helper.addOnClickListener(R.id.row_followers_user_name_text_view, R.id.row_followers_accept_button,
                R.id.row_followers_delete_button);
    }
}
