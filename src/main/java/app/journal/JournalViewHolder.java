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

import androidx.fragment.app.f0_2;
import androidx.recyclerview.widget.b2_2;

import c5.r_2;

import f0.g_2;

import i2.u_2;
import i2.y_2;

import java.util.Arrays;

import k.h_2;

import l.n_2;
import l.x_2;


import meldero.com.habitcontrol.R;
import meldero.com.habitcontrol.ui.activities.donate.DonateActivity;
import meldero.com.habitcontrol.ui.activities.journal.JournalActivity;


/**
 * Row holder for one journal entry. Taps on the row body and on the delete button both come to
 * onClick, which tells them apart by view id.
 */
public final class JournalViewHolder extends b2_2 implements View.OnClickListener {
	public final JournalAdapter adapter;
	public final TextView titleView;
	public final TextView summaryView;
	public final ImageButton deleteButton;

	public JournalViewHolder(JournalAdapter journalAdapter, View view) {
		super(view);
		this.adapter = journalAdapter;
		View rowTitle = view.findViewById(R.id_2.journal_row_title);
		Intrinsics.checkNotNullExpressionValue(rowTitle, "findViewById(...)");
		this.titleView = (TextView) rowTitle;
		View rowSummary = view.findViewById(R.id_2.journal_row_summary);
		Intrinsics.checkNotNullExpressionValue(rowSummary, "findViewById(...)");
		this.summaryView = (TextView) rowSummary;
		View rowLayout = view.findViewById(R.id_2.journal_relative_layout);
		Intrinsics.checkNotNullExpressionValue(rowLayout, "findViewById(...)");
		((RelativeLayout) rowLayout).setOnClickListener(this);
		View deleteView = view.findViewById(R.id_2.journalDeleteButton);
		Intrinsics.checkNotNullExpressionValue(deleteView, "findViewById(...)");
		this.deleteButton = (ImageButton) deleteView;
		this.deleteButton.setOnClickListener(this);
	}

	@Override // android.view.View.OnClickListener
	public final void onClick(View view) {
		Intrinsics.checkNotNullParameter(view, "view");
		JournalAdapter journalAdapter = this.adapter;
		f0_2 activity = journalAdapter.activity;
		// Recorded before branching, so both the menu path and the open path leave the tapped row
		// in the adapter.
		journalAdapter.clickedPosition = getPosition();
		JournalEntry journalEntry = (JournalEntry) journalAdapter.entries.get(getPosition());
		int viewId = view.getId();
		if (viewId == R.id_2.journalDeleteButton) {
			// Rotate the button with a transition and show the row's popup menu
			ViewGroup viewGroup = journalAdapter.recyclerParent;
			// recyclerParent is set in onCreateViewHolder, which always runs before a holder
			// exists, so this check holds on every click.
			Intrinsics.checkNotNull(viewGroup);
			// Runs for 350 ms and targets only the tapped button, so the 90 degree turn animates
			// without moving the rest of the list.
			u_2 transition = new u9.c_2();
			transition.c = 350L;
			transition.f.add(view);
			y_2.a(viewGroup, transition);
			view.setRotation(90.0f);
			r_2 popupMenu = new r_2(activity, view);
			new h_2(activity).inflate(R.menu.journal_row_menu, (n_2) popupMenu.b);
			x_2 popupHelper = (x_2) popupMenu.d;
			// The popup is shown only when it is not already showing, and it needs an anchor view.
			if (!popupHelper.b()) {
				if (popupHelper.e == null) {
					throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
				}
				popupHelper.d(0, 0, false, false);
			}
			popupMenu.e = new h5.a_2(journalAdapter, view, this, 7);
			popupMenu.f = new bd.d_2(15, journalAdapter, view);
			return;
		}
		if (viewId != R.id_2.journal_relative_layout) {
			return;
		}
		String str = journalEntry.title;
		Intrinsics.checkNotNull(str);
		String string3 = activity.getString(R.string.donate);
		Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
		// The donate row opens DonateActivity instead of the editor, and no relapseDate is sent.
		if (StringsKt.contains(str, string3, false)) {
			activity.startActivity(new Intent(activity, (Class<?>) DonateActivity.class));
			return;
		}
		Intent intent = new Intent(activity, (Class<?>) JournalActivity.class);
		// The tapped row becomes the shared element under the name "transition_journal_edit_text".
		q0.b_2[] transitionPairs = {new q0.b_2(view, "transition_journal_edit_text")};
		f0_2 hostActivity = journalEntry.hostActivity;
		// Comes from the entry, not from the adapter's activity, so every entry must carry a
		// hostActivity or this throws.
		Intrinsics.checkNotNull(hostActivity);
		q0.b_2[] copiedPairs = Arrays.copyOf(transitionPairs, 1);
		// Convert the shared-element pairs into framework pairs
		Pair[] pairs;
		if (copiedPairs != null) {
			pairs = new Pair[copiedPairs.length];
			for (int index = 0; index < copiedPairs.length; index++) {
				q0.b_2 transitionPair = copiedPairs[index];
				pairs[index] = Pair.create((View) transitionPair.a, (String) transitionPair.b);
			}
		} else {
			pairs = null;
		}
		ActivityOptions options = g_2.b(hostActivity, pairs);
		// The opened editor gets the entry only through this relapseDate extra.
		intent.putExtra("relapseDate", journalEntry.relapseDate);
		activity.startActivity(intent, options.toBundle());
	}
}
