package app.community;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import common.DateTimeUtilsKt;
import meldero.com.habitcontrol.R;

/**
 * Clears a row's bookmark flag and refreshes that row. Kind 0 also shows the bookmark-limit
 * message, and any other kind clears silently.
 */
public final class ResetBookmarkAction implements Function0 {
    public final CommunityFragment2 fragment;
    public final int position;
    final public int kind;
    public ResetBookmarkAction(CommunityFragment2 fragment, int position, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                CommunityFragment2 communityFragment2 = this.fragment;
                CommunityFragment communityFragment = communityFragment2.communityFragment;
                DateTimeUtilsKt.postOnMainThread(new FeedStateAction(communityFragment, R.string.bookmark_limit_reached));
                ((CommunityRowData) communityFragment2.items.get(this.position)).bookmarked = false;
                // The adapter may be gone by now. The row refresh is then skipped, but the flag is
                // still cleared.
                RecyclerView.Adapter adapter = communityFragment2.communityFragment.adapter;
                if (adapter != null) {
                    adapter.notifyItemChanged(this.position);
                }
                return Unit.INSTANCE;
            }
            default: {
                CommunityFragment2 communityFragment2 = this.fragment;
                ((CommunityRowData) communityFragment2.items.get(this.position)).bookmarked = false;
                RecyclerView.Adapter adapter = communityFragment2.communityFragment.adapter;
                if (adapter != null) {
                    adapter.notifyItemChanged(position);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
