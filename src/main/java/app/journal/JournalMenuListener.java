/*
 * Handles clicks in a journal row's popup menu. Delete shows a long snackbar on the row's view.
 * Its Yes action gets the adapter and holder through ButtonClickHandler, so nothing is removed
 * until the user confirms.
 */
package app.journal;

import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.google.android.material.snackbar.Snackbar;

import app.ui.actions.ButtonClickHandler;
import meldero.com.habitcontrol.R;

/** The journal row menu: Delete asks to confirm; "Yes" deletes the note (ButtonClickHandler 2). */
public final class JournalMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final JournalAdapter adapter;
    public final View view;
    public final JournalViewHolder holder;

    public JournalMenuListener(JournalAdapter adapter, View view, JournalViewHolder holder) {
        this.adapter = adapter;
        this.view = view;
        this.holder = holder;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.journal_row_delete) {
            Snackbar.make(view, adapter.activity.getString(R.string.confirm_delete) + "?", Snackbar.LENGTH_LONG)
                    .setAction(adapter.activity.getString(R.string.yes), new ButtonClickHandler(2, adapter, holder))
                    .show();
            // Returning true marks the click consumed. Every other item returns false, leaving it
            // to other handling.
            return true;
        }
        return false;
    }
}
