/*
 * Shows a list of JournalEntry objects as rows inflated from row_journal, with one
 * JournalViewHolder made per row in onCreateViewHolder. Each bind fills the title and summary and
 * slides the row in vertically, and it hides the delete button on any entry whose title contains
 * the donate string. Row animations stay off until the first view is recycled. The adapter also
 * keeps state that its holders read and write: the context, the entry list, the clicked position
 * and the parent view group.
 */
package app.journal;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;


import meldero.com.habitcontrol.R;


public final class JournalAdapter extends RecyclerView.Adapter {
	public final Context activity;
	/**
	 * Starts at -1 and is set to the tapped row's position by JournalViewHolder.onClick.
	 */
	public int clickedPosition;
	public ArrayList entries;
	public boolean firstBind;
	public boolean enabled;
	/** Set by DeleteEntryTask while a row is being deleted. */
	public boolean animateRows;
	public final LayoutInflater inflater;
	/**
	 * Starts at 0 and holds the position of the most recent bind, which sets the slide direction
	 * of the next one.
	 */
	public int lastBoundPosition;
	/**
	 * Captured in onCreateViewHolder so that holders can use it as the scene root for the delete
	 * button's rotation transition; it stays null until the first row is created.
	 */
	public ViewGroup recyclerParent;

	public JournalAdapter(Context activity, ArrayList entries) {
		this.activity = activity;
		LayoutInflater layoutInflater = LayoutInflater.from(activity);
		Intrinsics.checkNotNullExpressionValue(layoutInflater, "from(...)");
		this.inflater = layoutInflater;
		this.firstBind = true;
		this.clickedPosition = -1;
		this.entries = entries;
	}

	public final void animateRow(JournalViewHolder journalViewHolder, boolean fromBelow) {
		// The translation is in pixels, from 500 below or 500 above the resting place back to 0.
		ObjectAnimator slide = ObjectAnimator.ofFloat(journalViewHolder.itemView, "translationY", fromBelow ? 500.0f : -500.0f, 0.0f);
		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.playTogether(slide);
		animatorSet.setInterpolator(new DecelerateInterpolator());
		animatorSet.setDuration(400L);
		// The set is built on every call but is started only once firstBind is false, so the rows
		// filling the first screen appear without motion.
		if (this.firstBind) {
			return;
		}
		animatorSet.start();
	}

	@Override // androidx.recyclerview.widget.RecyclerView.Adapter
	public final int getItemCount() {
		return this.entries.size();
	}

	@Override // androidx.recyclerview.widget.RecyclerView.Adapter
	public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		JournalViewHolder journalViewHolder = (JournalViewHolder) viewHolder;
		JournalEntry journalEntry = (JournalEntry) this.entries.get(position);
		journalViewHolder.titleView.setText(journalEntry.title);
		journalViewHolder.summaryView.setText(journalEntry.summary);
		// For example, binding position 6 right after position 5 slides the row up from below,
		// while scrolling back to position 4 brings it down from above.
		if (position > this.lastBoundPosition) {
			animateRow(journalViewHolder, true);
		} else {
			animateRow(journalViewHolder, false);
		}
		this.lastBoundPosition = position;
		String title = journalEntry.title;
		// A null title throws NullPointerException here before the donate check runs.
		Intrinsics.checkNotNull(title);
		String donateLabel = this.activity.getString(R.string.donate);
		Intrinsics.checkNotNullExpressionValue(donateLabel, "getString(...)");
		// The match is case-sensitive and looks for the donate label anywhere in the title, the
		// same test the holder uses to route taps to DonateActivity.
		if (StringsKt.contains(title, donateLabel, false)) {
			journalViewHolder.deleteButton.setVisibility(View.GONE);
		} else {
			journalViewHolder.deleteButton.setVisibility(View.VISIBLE);
		}
	}

	@Override // androidx.recyclerview.widget.RecyclerView.Adapter
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		Intrinsics.checkNotNullParameter(parent, "parent");
		View rowView = this.inflater.inflate(R.layout.row_journal, parent, false);
		Intrinsics.checkNotNull(rowView);
		JournalViewHolder journalViewHolder = new JournalViewHolder(this, rowView);
		this.recyclerParent = parent;
		return journalViewHolder;
	}

	@Override // androidx.recyclerview.widget.RecyclerView.Adapter
	public final void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
		JournalViewHolder holder = (JournalViewHolder) viewHolder;
		Intrinsics.checkNotNullParameter(holder, "holder");
		super.onViewRecycled(holder);
		// Cleared on the first recycle and never set again, which turns on row animation for the
		// rest of the adapter's life.
		this.firstBind = false;
	}
}
