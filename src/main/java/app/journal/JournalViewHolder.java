/*
 * Binds a journal row's title, summary and delete button, and sends taps on both the row layout
 * and the delete button to one onClick. Each tap first records the holder's position in the
 * adapter's clickedPosition. A delete tap rotates the button by 90 degrees through a
 * RotationTransition over the adapter's recyclerParent, then shows the journal_row_menu popup.
 * Item choices go to a JournalMenuListener, and dismissal goes to a RotationResetListener with the
 * same parent and button. A row tap opens DonateActivity for entries whose title contains the
 * donate string; any other entry opens JournalActivity with a shared-element transition and the
 * entry's relapseDate as an extra.
 */
package app.journal;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import android.app.ActivityOptions;
import android.content.Intent;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.widget.PopupMenu;

import androidx.fragment.app.FragmentActivity;

import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import java.util.Arrays;

import animations.RotationResetListener;

import animations.RotationTransition;


import meldero.com.habitcontrol.R;
import meldero.com.habitcontrol.ui.activities.donate.DonateActivity;
import meldero.com.habitcontrol.ui.activities.journal.JournalActivity;


public final class JournalViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
	public final JournalAdapter adapter;
	public final TextView titleView;
	public final TextView summaryView;
	public final ImageButton deleteButton;

	public JournalViewHolder(JournalAdapter journalAdapter, View view) {
		super(view);
		this.adapter = journalAdapter;
		View rowTitle = view.findViewById(R.id.journal_row_title);
		Intrinsics.checkNotNullExpressionValue(rowTitle, "findViewById(...)");
		this.titleView = (TextView) rowTitle;
		View rowSummary = view.findViewById(R.id.journal_row_summary);
		Intrinsics.checkNotNullExpressionValue(rowSummary, "findViewById(...)");
		this.summaryView = (TextView) rowSummary;
		View rowLayout = view.findViewById(R.id.journal_relative_layout);
		Intrinsics.checkNotNullExpressionValue(rowLayout, "findViewById(...)");
		((RelativeLayout) rowLayout).setOnClickListener(this);
		View deleteView = view.findViewById(R.id.journalDeleteButton);
		Intrinsics.checkNotNullExpressionValue(deleteView, "findViewById(...)");
		this.deleteButton = (ImageButton) deleteView;
		// The holder also serves as the button's listener; onClick tells the two sources apart by
		// view id.
		this.deleteButton.setOnClickListener(this);
	}

	@Override // android.view.View.OnClickListener
	public final void onClick(View view) {
		Intrinsics.checkNotNullParameter(view, "view");
		JournalAdapter journalAdapter = this.adapter;
		Context activity = journalAdapter.activity;
		// The same current position selects the entry below, so the recorded click and the entry
		// read always refer to the same row.
		journalAdapter.clickedPosition = getPosition();
		JournalEntry journalEntry = (JournalEntry) journalAdapter.entries.get(getPosition());
		int viewId = view.getId();
		if (viewId == R.id.journalDeleteButton) {
			// Rotate the button with a transition and show the row's popup menu
			ViewGroup viewGroup = journalAdapter.recyclerParent;
			// recyclerParent is set in onCreateViewHolder, which always runs before a holder
			// exists, so it is non-null whenever a click arrives here.
			Intrinsics.checkNotNull(viewGroup);
			Transition transition = new RotationTransition();
			transition.setDuration(350L);
			transition.addTarget(view);
			// The transition must begin before setRotation so that the rotation change is captured
			// and animated over 350 ms rather than applied at once.
			TransitionManager.beginDelayedTransition(viewGroup, transition);
			view.setRotation(90.0f);
			PopupMenu popupMenu = new PopupMenu(activity, view);
			popupMenu.getMenuInflater().inflate(R.menu.journal_row_menu, popupMenu.getMenu());
			popupMenu.show();
			popupMenu.setOnMenuItemClickListener(new JournalMenuListener(journalAdapter, view, this));
			popupMenu.setOnDismissListener(new RotationResetListener(viewGroup, view));
			return;
		}
		// A click from any view other than the delete button or the row layout does nothing.
		if (viewId != R.id.journal_relative_layout) {
			return;
		}
		String title = journalEntry.title;
		Intrinsics.checkNotNull(title);
		String donateLabel = activity.getString(R.string.donate);
		Intrinsics.checkNotNullExpressionValue(donateLabel, "getString(...)");
		if (StringsKt.contains(title, donateLabel, false)) {
			activity.startActivity(new Intent(activity, DonateActivity.class));
			return;
		}
		Intent intent = new Intent(activity, JournalActivity.class);
		// The tapped row layout is the shared element, matched by this transition name in the
		// opened activity.
		Pair[] transitionPairs = {Pair.create(view, "transition_journal_edit_text")};
		FragmentActivity hostActivity = journalEntry.hostActivity;
		// The scene transition needs the entry's own FragmentActivity rather than the adapter's
		// Context; a null hostActivity throws NullPointerException here.
		Intrinsics.checkNotNull(hostActivity);
		Pair[] copiedPairs = Arrays.copyOf(transitionPairs, 1);
		// Convert the shared-element pairs into framework pairs
		Pair[] pairs;
		// Arrays.copyOf of a non-null one-element array never returns null, so this branch always
		// yields one pair holding the same view and name.
		if (copiedPairs != null) {
			pairs = new Pair[copiedPairs.length];
			for (int index = 0; index < copiedPairs.length; index++) {
				Pair transitionPair = copiedPairs[index];
				pairs[index] = Pair.create((View) transitionPair.first, (String) transitionPair.second);
			}
		} else {
			pairs = null;
		}
		ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(hostActivity, pairs);
		// The entry's Long relapseDate is the only data passed, so the opened activity works out
		// which entry to show from this extra.
		intent.putExtra("relapseDate", journalEntry.relapseDate);
		activity.startActivity(intent, options.toBundle());
	}
}
