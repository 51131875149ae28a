package app.community;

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
 * Puts a loaded page into the feed on the main thread. append true replaces the list, and false
 * adds to it.
 */
public final class ShowCommunityPostsAction implements Function0 {
    public final boolean append;
    public final CommunityFragment2 fragment;
    public final ArrayList items;
    public final int page;

    public ShowCommunityPostsAction(boolean append, CommunityFragment2 communityFragment2, ArrayList items, int page) {
        this.append = append;
        this.fragment = communityFragment2;
        this.items = items;
        this.page = page;
    }

    @Override
    public final Object invoke() {
        CommunityFragment2 communityFragment2 = this.fragment;
        CommunityFragment communityFragment = communityFragment2.communityFragment;
        boolean append = this.append;
        ArrayList items = this.items;
        // When set, the loaded posts replace the list; otherwise they are added to it
        if (append) {
            // When the fragment is resumed, the adapter is given this same list below. Later pages
            // added with addAll then reach the adapter's list too.
            communityFragment2.items = items;
            Intrinsics.checkNotNull(communityFragment.binding);
            TimeoutManager binding = communityFragment.binding;
            Intrinsics.checkNotNull(binding);
            // This runs only while the list view is visible (0 = VISIBLE).
            if (((RecyclerView) ((TimeoutManager) binding.queue).handler).getVisibility() == 0) {
                TimeoutManager binding2 = communityFragment.binding;
                Intrinsics.checkNotNull(binding2);
                ((RecyclerView) ((TimeoutManager) binding2.queue).handler).smoothScrollToPosition(0);
            }
        } else {
            communityFragment2.items.addAll(items);
        }
        // Cleared whether or not the fragment is resumed, so another load can start.
        communityFragment.isLoading = false;
        // When not resumed, the data is stored but no view is touched and the adapter is not
        // notified.
        if (communityFragment.isResumed()) {
            if (append) {
                YoYo.AnimationComposer animationComposer = YoYo.with(Techniques.FadeIn).duration(300L);
                TimeoutManager binding3 = communityFragment.binding;
                Intrinsics.checkNotNull(binding3);
                animationComposer.playOn((RecyclerView) ((TimeoutManager) binding3.queue).handler);
                CommunityAdapter communityAdapter = communityFragment.adapter;
                if (communityAdapter != null) {
                    communityAdapter.items = items;
                    communityAdapter.notifyDataSetChanged();
                }
                TimeoutManager binding4 = communityFragment.binding;
                Intrinsics.checkNotNull(binding4);
                ((RecyclerView) ((TimeoutManager) binding4.queue).handler).setVisibility(0);
                TimeoutManager binding5 = communityFragment.binding;
                Intrinsics.checkNotNull(binding5);
                ((Button) ((TimeoutManager) binding5.queue).queue).setVisibility(8);
                TimeoutManager binding6 = communityFragment.binding;
                Intrinsics.checkNotNull(binding6);
                ((Button) ((TimeoutManager) binding6.queue).queue).setVisibility(8);
                TimeoutManager binding7 = communityFragment.binding;
                Intrinsics.checkNotNull(binding7);
                ((FloatingActionButton) ((TimeoutManager) binding7.queue).primary).show();
                TimeoutManager binding8 = communityFragment.binding;
                Intrinsics.checkNotNull(binding8);
                ((RecyclerView) ((TimeoutManager) binding8.queue).handler).scrollToPosition(0);
            } else {
                RecyclerView.Adapter adapter = communityFragment.adapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                TimeoutManager binding9 = communityFragment.binding;
                Intrinsics.checkNotNull(binding9);
                ((SwipeRefreshLayout) ((TimeoutManager) binding9.queue).current).setRefreshing(false);
            }
        }
        // Recorded last, after the list and views are updated.
        communityFragment2.requestedPage = this.page;
        return Unit.INSTANCE;
    }
}
