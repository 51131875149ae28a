/*
 * Tells BaseQuickAdapter which layout to inflate for the friends list's load-more footer, and
 * which child view inside it to show while loading, at the end of the list, and on failure.
 */
package app.friends;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

import meldero.com.habitcontrol.R;

public final class FriendsLoadMoreView extends LoadMoreView {
	@Override
	public final int getLayoutId() {
		return R.layout.view_friends_data_loading;
	}

	@Override
	public final int getLoadEndViewId() {
		return R.id.view_friends_data_loading_end_text;
	}

	@Override
	public final int getLoadFailViewId() {
		return R.id.view_friends_data_loading_failed_text;
	}

	@Override
	public final int getLoadingViewId() {
		return R.id.view_friends_data_loading_progress_bar;
	}
}
