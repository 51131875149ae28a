/*
 * Feeds a RecyclerView with relapse rows built from a list of RelapseItem objects.
 * onCreateViewHolder inflates the row layout and remembers the parent view, which
 * RelapseViewHolder later needs for its button transition. onBindViewHolder writes the two texts
 * and slides the row in vertically, choosing the direction by comparing the new position with the
 * last bound one. It hides the delete button on donation hint rows. The list and the busy flag are
 * shared with RelapseViewHolder, RelapseMenuListener and DeleteEntryTask.
 */
package relapse;

import kotlin.text.StringsKt;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Objects;

import meldero.com.habitcontrol.R;

public final class RelapseAdapter extends RecyclerView.Adapter {
    public final FragmentActivity activity;
    public boolean animateEnabled;
    /**
     * Raised by DeleteEntryTask while a relapse deletion runs and lowered when it ends.
     */
    public boolean busy;
    public final LayoutInflater inflater;
    /**
     * Position of the previous bind. It starts at 0, so the first bind at position 0 slides from
     * above.
     */
    public int lastPosition;
    /**
     * A raw list whose elements are cast to RelapseItem. DeleteEntryTask removes from it directly,
     * and view holders index it by adapter position.
     */
    public ArrayList items;
    /**
     * Parent of the most recent onCreateViewHolder call. It is set before any holder exists, which
     * is why RelapseViewHolder can require it to be non-null.
     */
    public ViewGroup parentView;

    public RelapseAdapter(FragmentActivity activity, ArrayList itemsList) {
        this.activity = activity;
        this.items = new ArrayList();

        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        this.inflater = layoutInflater;
        this.animateEnabled = true;
        // Replaces the empty list created above with the caller's list itself, so the fragment and
        // the adapter hold the same list.
        this.items = itemsList;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        this.parentView = parent;
        View view = inflater.inflate(R.layout.row_relapse, parent, false);
        Objects.requireNonNull(view);
        return new RelapseViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RelapseViewHolder relapseHolder = (RelapseViewHolder) holder;
        TextView dateView = relapseHolder.dateView;
        TextView durationView = relapseHolder.daysAgoView;
        ImageButton deleteButton = relapseHolder.deleteButton;
        Object obj = this.items.get(position);
        RelapseItem relapseItem = (RelapseItem) obj;
        dateView.setText(relapseItem.dateText);
        durationView.setText(relapseItem.durationText);
        // For example, scrolling from position 3 to 4 slides the row up from 500 px below, and
        // going back to 2 slides it down from 500 px above.
        if (position > lastPosition) {
            animateSlide(relapseHolder, true);
        } else {
            animateSlide(relapseHolder, false);
        }
        lastPosition = position;
        String dateText = relapseItem.dateText;
        Objects.requireNonNull(dateText);
        String donateLabel = activity.getString(R.string.donate);
        // The match is case-sensitive because ignoreCase is false. Rows containing either text get
        // no delete button.
        if (StringsKt.contains(dateText, donateLabel, false) || StringsKt.contains(relapseItem.dateText, "All your new", false)) {
            deleteButton.setVisibility(View.GONE);
            return;
        }
        deleteButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        RelapseViewHolder relapseHolder = (RelapseViewHolder) holder;

        super.onViewRecycled(relapseHolder);
        // Only the constructor sets this to true, so after the first recycle every later bind
        // animates.
        animateEnabled = false;
    }

    public final void animateSlide(RelapseViewHolder relapseViewHolder, boolean z) {
        // translationY starts 500 px below or above the resting place and decelerates to 0 over
        // 400 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(relapseViewHolder.itemView, "translationY", new float[]{(float) (z ? 500 : -500), 0.0f});
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(new Animator[]{animator});
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.setDuration(400);
        // Rows only slide in once a view has been recycled
        if (!animateEnabled) {
            animatorSet.start();
        }
    }
}
