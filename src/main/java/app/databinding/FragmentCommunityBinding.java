package app.databinding;

import layouts.CommunityLayoutBinding;

/**
 * View holder of the community screen. The same class holds the outer screen (root, submit form,
 * dimmed background, list holder) and the list holder (FAB, RecyclerView, SwipeRefreshLayout,
 * retry button). Callers read the four slots under several names: first = primary, second =
 * handler = sheetLayout = editorLayout, third = current, fourth = queue.
 */
public class FragmentCommunityBinding {
    public final Object first, second, third, fourth;
    public final Object primary, handler, current, queue;
    public final Object sheetLayout, editorLayout;
    /** The submit form when this is the outer holder, otherwise null. */
    public final CommunityLayoutBinding postForm;

    public FragmentCommunityBinding(Object first, Object second, Object third, Object fourth) {
        this.first = this.primary = first;
        this.second = this.handler = this.sheetLayout = this.editorLayout = second;
        this.third = this.current = third;
        this.fourth = this.queue = fourth;
        this.postForm = second instanceof CommunityLayoutBinding ? (CommunityLayoutBinding) second : null;
    }
}
