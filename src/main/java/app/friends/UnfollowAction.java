/*
 * Carries a FriendsLoader and a row position into work queued as a Function0, reaching the
 * fragment through the loader. For the removal kind it keeps the header's following counter in
 * step with the rows taken out of the adapter.
 */
package app.friends;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import meldero.com.habitcontrol.R;

/**
 * Kind 0 forwards the position to setPendingFollowRequests. Any other kind removes the row at that
 * position after a successful unfollow, which ResponseHandler kind 0 posts on a 200 response.
 */
public final class UnfollowAction implements Function0 {
    public final int kind;
    public final FriendsLoader owner;
    public final int position;

    @Override
    public final Object invoke() {
        TextView textView;
        switch (this.kind) {
            case 0:
                int i = this.position;
                this.owner.fragment.setPendingFollowRequests(i);
                return Unit.INSTANCE;
            default:
                FriendsFragment friendsFragment = this.owner.fragment;
                BaseQuickAdapter baseQuickAdapter = friendsFragment.adapter;
                int i2 = this.position;
                // The item is read before remove, since removal shifts later rows onto this
                // position; an out-of-range position makes data.get throw
                // IndexOutOfBoundsException.
                List data = baseQuickAdapter != null ? baseQuickAdapter.getData() : null;
                FriendItem friendItem = data != null ? (FriendItem) data.get(i2) : null;
                // Placeholder rows with icon "-" leave the counter alone; a null adapter or item
                // counts as a normal row and still decrements it.
                if (!Intrinsics.areEqual(friendItem != null ? friendItem.icon : null, "-")) {
                    View view = friendsFragment.headerView;
                    if (view != null) {
                        textView = (TextView) view.findViewById(R.id.friends_header_following);
                    } else {
                        textView = null;
                    }
                    if (textView != null) {
                        String str = String.valueOf(textView.getText());
                        // The header text must be a plain integer or parseInt throws
                        // NumberFormatException; for example "5" becomes "4".
                        textView.setText(String.valueOf(Integer.parseInt(str) - 1));
                    }
                }
                BaseQuickAdapter baseQuickAdapter2 = friendsFragment.adapter;
                if (baseQuickAdapter2 != null) {
                    baseQuickAdapter2.remove(i2);
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
        }
    }

    public UnfollowAction(FriendsLoader friendsLoader, int position, int kind) {
        this.kind = kind;
        this.owner = friendsLoader;
        this.position = position;
    }
}
