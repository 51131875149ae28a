/*
 * Gathers the friends list's callbacks for one FriendsFragment: pull-to-refresh, paging, row
 * button clicks, and state changes of the last follower-tutorial prompt. Refresh and paging share
 * the fragment's sortOrder and the loader's page, so a refresh resets the order to 0 that
 * following pages then request.
 */
package app.friends;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.List;

import animations.RotationTransition;
import app.notifications.NotificationAction;
import androidx.appcompat.widget.PopupMenu;
import app.network.ApiClient;
import app.ui.listeners.PromptAnimationController;
import app.ui.listeners.PromptStateListener;
import common.PrefsStore;
import holders.CompanionsPartBinding;
import okhttp3.OkHttpClient;
import profile.ProfileDialog;
import kotlin.jvm.internal.Intrinsics;
import sheet.SheetBinding;
import meldero.com.habitcontrol.R;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

public final class FriendsListener
		implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener,
		           PromptStateListener, BaseQuickAdapter.RequestLoadMoreListener {

	public final FriendsFragment fragment;

	public FriendsListener(FriendsFragment friendsFragment) {
		this.fragment = friendsFragment;
	}

	@Override
	public void onStateChanged(final PromptAnimationController prompt, int state) {
		FriendsFragment frag = this.fragment;

		// Only states 4 and 6 act. Both clear followTutorialScheduled, and 4 also saves "tutffa"
		// as true in the habits preferences.
		switch (state){
			case 6:{
				frag.followTutorialScheduled = false;
				return;
			}
			case 4:{
				PrefsStore.habitsPrefs.edit().putBoolean("tutffa", true).apply();
				frag.followTutorialScheduled = false;
				return;
			}
		}
	}


	@Override
	public void onRefresh() {
		// Refresh always returns to order 0, dropping any order picked in the sort dialog, and
		// shows the FAB again.
		this.fragment.sortOrder = 0;
		this.fragment.loader.loadFriends(0, false);
		SheetBinding binding = this.fragment.binding;
		Intrinsics.checkNotNull(binding);
		((FloatingActionButton) ((CompanionsPartBinding) binding.contentLayout).primary).show();
	}

	@Override
	public void onLoadMoreRequested() {
		FriendsFragment frag = this.fragment;
		SheetBinding binding = frag.binding;
		Intrinsics.checkNotNull(binding);
		// While a refresh is running, load-more is only marked complete, so no page request is
		// sent.
		if (!((SwipeRefreshLayout) ((CompanionsPartBinding) binding.contentLayout).tertiary).isRefreshing()) {
			// With the static customSortOrder set the list reports no more pages. Otherwise the
			// next page is fetched, e.g. page 3 with order 1 requests "/users/streak?p=3&type=1".
			if (!FriendsFragment.customSortOrder) {
				FriendsLoader friendsFrag = frag.loader;
				int order = frag.sortOrder;
				OkHttpClient client = ApiClient.client;
				ApiClient.request("/users/streak?p=" + friendsFrag.page + "&type=" + order,
				        "friends",
				        new FriendsCallback(friendsFrag, 16),
				        new FriendsCallback(friendsFrag, 17), true);
				return;
			}

			BaseQuickAdapter adapter = frag.adapter;
			if (adapter != null) {
				adapter.loadMoreEnd();
				return;
			}
		} else {
			BaseQuickAdapter adapter = frag.adapter;
			if (adapter != null) {
				adapter.loadMoreComplete();
			}
		}
	}

	@Override
	public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
		int id = view.getId();
		FriendsFragment frag = this.fragment;
		List list = null;
		String name = null;

		// Delete button: the row's FriendItem comes from the adapter data at position, and
		// checkNotNull throws if the adapter is null.
		if (id == R.id.friends_row_delete_button) {
			BaseQuickAdapter friendsAdapter = frag.adapter;
			if (friendsAdapter != null) {
				list = friendsAdapter.getData();
			}
			Intrinsics.checkNotNull(list);
			FriendItem item = (FriendItem) list.get(position);

			FragmentActivity activity = frag.getActivity();
			Intrinsics.checkNotNull(activity);

			PopupMenu binding = new PopupMenu(activity, view);
			binding.getMenuInflater().inflate(
					R.menu.friends_row_menu, binding.getMenu());
			binding.show();

			ViewGroup transitionRoot = frag.transitionRoot;
			Intrinsics.checkNotNull(transitionRoot);
			// The button turns 90 degrees through a 350 ms RotationTransition on transitionRoot,
			// and the dismiss listener is given the same view.
			Transition rotation = new RotationTransition();
			rotation.setDuration(350L);
			rotation.addTarget(view);
			TransitionManager.beginDelayedTransition(transitionRoot, rotation);
			view.setRotation(90.0F);
			// The menu listener receives the position, fragment and item so it can act on that
			// row.
			binding.setOnMenuItemClickListener(new FriendMenuClickListener(position, frag, item));
			binding.setOnDismissListener(new CallbackDispatcher(0, frag, view));
			return;
		}

		if (view.getId() == R.id.friends_row_view_profile_button) {
			Context context = frag.getContext();
			Intrinsics.checkNotNull(context);
			BaseQuickAdapter friendsAdapter = frag.adapter;
			if (friendsAdapter != null) {
				List data = friendsAdapter.getData();
				if (data != null) {
					FriendItem item = (FriendItem) data.get(position);
					if (item != null) {
						name = item.userName;
					}
				}
			}

			// name stays null, and checkNotNull throws, if the adapter, its data or the item at
			// position is null.
			Intrinsics.checkNotNull(name);
			NotificationAction emphasis = new NotificationAction(8);
			(new ProfileDialog(context, name, -1L, emphasis)).show();
		}
	}
}
