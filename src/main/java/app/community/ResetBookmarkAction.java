/*
 * Clears the bookmark flag on one feed row and asks the fragment's adapter to redraw that row;
 * BookmarkResultHandler posts it to the main thread. Kind 0, used when the server refuses a
 * bookmark, first posts a FeedStateAction with the bookmark_limit_reached message. position must
 * still index the loader's items, or get throws IndexOutOfBoundsException.
 */
package app.community;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import common.DateTimeUtilsKt;
import meldero.com.habitcontrol.R;

public final class ResetBookmarkAction implements Function0 {
    public final CommunityFeedLoader loader;
    public final int position;
    final public int kind;
    public ResetBookmarkAction(CommunityFeedLoader loader, int position, int kind) {
        this.kind = kind;
        this.loader = loader;
        this.position = position;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                CommunityFeedLoader loader = this.loader;
                CommunityFragment communityFragment = loader.communityFragment;
                DateTimeUtilsKt.postOnMainThread(new FeedStateAction(communityFragment, R.string.bookmark_limit_reached));
                ((CommunityRowData) loader.items.get(this.position)).bookmarked = false;
                RecyclerView.Adapter adapter = loader.communityFragment.adapter;
                // With no adapter, only the flag changes and the row picks it up at its next bind.
                if (adapter != null) {
                    adapter.notifyItemChanged(this.position);
                }
                return Unit.INSTANCE;
            }
            default: {
                CommunityFeedLoader loader = this.loader;
                ((CommunityRowData) loader.items.get(this.position)).bookmarked = false;
                RecyclerView.Adapter adapter = loader.communityFragment.adapter;
                if (adapter != null) {
                    adapter.notifyItemChanged(position);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
