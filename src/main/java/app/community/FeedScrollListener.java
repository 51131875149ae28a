package app.community;

import app.databinding.CommunityListBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.greenrobot.eventbus.EventBus;

import app.events.FeedScrollEvent;

/**
 * Community list scrolling: at the last row the next page is loaded, the FAB hides while scrolling
 * down and shows while scrolling up, and the first visible position is posted (the tab strip hides
 * past the first rows).
 */
public final class FeedScrollListener extends RecyclerView.OnScrollListener {
    public final CommunityFragment fragment;

    public FeedScrollListener(CommunityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy == 0) return;
        FloatingActionButton fab = (FloatingActionButton) ((CommunityListBinding) fragment.binding.list).fab;
        if (dy > 0) fab.hide(); else fab.show();
        int first = fragment.linearLayoutManager.findFirstVisibleItemPosition();
        EventBus.getDefault().post(new FeedScrollEvent(first));
        int last = fragment.linearLayoutManager.findLastVisibleItemPosition();
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (dy > 0 && !fragment.isLoading && adapter != null && last >= adapter.getItemCount() - 1) {
            fragment.loader.load(fragment.username, fragment.sortMode, false);
        }
    }
}
