/*
 * Applies one parsed page of CommunityRowData to the feed loader and the community fragment on the
 * main thread. The page always reaches loader.items, as a replacement or appended. isLoading and
 * shownMode are updated even when the fragment is not resumed, while views are touched only when
 * it is. Each binding read throws if the fragment's binding is null.
 */
package app.community;

import android.view.View;
import app.databinding.CommunityListBinding;
import app.databinding.FragmentCommunityBinding;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Puts a loaded page into the feed on the main thread. replace true replaces the list, and false
 * adds to it.
 */
public final class ShowCommunityPostsAction implements Function0 {
    public final boolean replace;
    public final CommunityFeedLoader loader;
    public final ArrayList items;
    public final int mode;

    public ShowCommunityPostsAction(boolean replace, CommunityFeedLoader loader, ArrayList items, int mode) {
        this.replace = replace;
        this.loader = loader;
        this.items = items;
        this.mode = mode;
    }

    @Override
    public final Object invoke() {
        CommunityFeedLoader loader = this.loader;
        CommunityFragment communityFragment = loader.communityFragment;
        boolean replace = this.replace;
        ArrayList items = this.items;
        // When set, the loaded posts replace the list; otherwise they are added to it
        if (replace) {
            // When the fragment is resumed, the adapter below is given this same list object, so
            // loader and adapter share one list after a replace.
            loader.items = items;
            Intrinsics.checkNotNull(communityFragment.binding);
            FragmentCommunityBinding binding = communityFragment.binding;
            Intrinsics.checkNotNull(binding);
            // This runs only while the list view is visible.
            if (((RecyclerView) ((CommunityListBinding) binding.list).recyclerView).getVisibility() == View.VISIBLE) {
                FragmentCommunityBinding binding2 = communityFragment.binding;
                Intrinsics.checkNotNull(binding2);
                ((RecyclerView) ((CommunityListBinding) binding2.list).recyclerView).smoothScrollToPosition(0);
            }
        } else {
            // Appends to the list the loader already holds; the adapter sees the new rows only if
            // its items is that same list, as set by an earlier replace.
            loader.items.addAll(items);
        }
        // Cleared before the resumed check, so a page that arrives while the fragment is paused
        // still ends the loading state.
        communityFragment.isLoading = false;
        if (communityFragment.isResumed()) {
            if (replace) {
                YoYo.AnimationComposer animationComposer = YoYo.with(Techniques.FadeIn).duration(300L);
                FragmentCommunityBinding binding3 = communityFragment.binding;
                Intrinsics.checkNotNull(binding3);
                animationComposer.playOn((RecyclerView) ((CommunityListBinding) binding3.list).recyclerView);
                CommunityAdapter communityAdapter = communityFragment.adapter;
                if (communityAdapter != null) {
                    // The adapter is pointed at the new list before notifyDataSetChanged, since a
                    // replace gives loader.items a new object.
                    communityAdapter.items = items;
                    communityAdapter.notifyDataSetChanged();
                }
                FragmentCommunityBinding binding4 = communityFragment.binding;
                Intrinsics.checkNotNull(binding4);
                ((RecyclerView) ((CommunityListBinding) binding4.list).recyclerView).setVisibility(View.VISIBLE);
                FragmentCommunityBinding binding5 = communityFragment.binding;
                Intrinsics.checkNotNull(binding5);
                ((Button) ((CommunityListBinding) binding5.list).retryButton).setVisibility(View.GONE);
                FragmentCommunityBinding binding6 = communityFragment.binding;
                Intrinsics.checkNotNull(binding6);
                ((Button) ((CommunityListBinding) binding6.list).retryButton).setVisibility(View.GONE);
                FragmentCommunityBinding binding7 = communityFragment.binding;
                Intrinsics.checkNotNull(binding7);
                ((FloatingActionButton) ((CommunityListBinding) binding7.list).fab).show();
                FragmentCommunityBinding binding8 = communityFragment.binding;
                Intrinsics.checkNotNull(binding8);
                ((RecyclerView) ((CommunityListBinding) binding8.list).recyclerView).scrollToPosition(0);
            } else {
                // A full data-set notification after an append, followed by stopping the
                // swipe-refresh spinner.
                RecyclerView.Adapter adapter = communityFragment.adapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                FragmentCommunityBinding binding9 = communityFragment.binding;
                Intrinsics.checkNotNull(binding9);
                ((SwipeRefreshLayout) ((CommunityListBinding) binding9.list).swipeRefresh).setRefreshing(false);
            }
        }
        // Set last and on every call, marking the page's mode as the one now shown.
        loader.shownMode = this.mode;
        return Unit.INSTANCE;
    }
}
