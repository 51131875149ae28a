package app.friends;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Hides the companions FAB while the list scrolls down and shows it again when it scrolls up.
 */
public final class FabScrollListener extends RecyclerView.OnScrollListener {
    public final FriendsFragment fragment;

    public FabScrollListener(FriendsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (fragment.binding == null) {
            return;
        }
        FloatingActionButton fab = fragment.binding.content.fab;
        if (dy > 0) {
            fab.hide();
        } else if (dy < 0) {
            fab.show();
        }
    }
}
