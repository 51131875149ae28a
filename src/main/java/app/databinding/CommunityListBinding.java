package app.databinding;

/** View holder of the community list: the new-post FAB, the list, its swipe layout and the retry button. */
public final class CommunityListBinding {
    public final Object fab, recyclerView, swipeRefresh, retryButton;

    public CommunityListBinding(Object fab, Object recyclerView, Object swipeRefresh, Object retryButton) {
        this.fab = fab;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.retryButton = retryButton;
    }
}
