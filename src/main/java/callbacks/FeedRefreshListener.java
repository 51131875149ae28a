/*
 * Handles the community feed's pull-to-refresh by stamping the fragment's refresh time, then
 * asking its loader to load with the fragment's current username and sort mode.
 */
package callbacks;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.community.CommunityFragment;

/** Kind 26: pull-to-refresh of the community feed reloads page 0 of the current sort. */
public final class FeedRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final Object target;
    public final int kind;

    public FeedRefreshListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onRefresh() {
        // The target must be a CommunityFragment, or this cast throws ClassCastException.
        CommunityFragment fragment = (CommunityFragment) target;
        fragment.lastRefreshTime = System.currentTimeMillis();
        fragment.loader.load(fragment.username, fragment.sortMode, true);
    }
}
