/*
 * Handles the choice made in a relapse row's popup menu. Delete shows a confirming Snackbar, but
 * only while the adapter is not busy; its Yes action hands the adapter and holder to ThunkTask
 * with code 18. The journal item opens JournalActivity with the row's relapse timestamp. The
 * listener holds the adapter, the tapped view, the item and the holder, all fixed at construction.
 */
package relapse;

import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import app.friends.ThunkTask;

import androidx.appcompat.widget.PopupMenu;

import com.google.android.material.snackbar.Snackbar;

import meldero.com.habitcontrol.R;
import meldero.com.habitcontrol.ui.activities.journal.JournalActivity;

public final class RelapseMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final View view;
    public final RelapseAdapter adapter;
    public final RelapseItem item;
    public final RelapseViewHolder holder;

    public RelapseMenuListener(RelapseAdapter relapseAdapter, View view, RelapseItem relapseItem, RelapseViewHolder relapseViewHolder) {
        this.adapter = relapseAdapter;
        this.view = view;
        this.item = relapseItem;
        this.holder = relapseViewHolder;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        Context context = this.adapter.activity;
        if (menuItem.getItemId() == R.id.relapse_row_delete) {
            // While DeleteEntryTask has the adapter busy, a second delete gets only a toast.
            if (!this.adapter.busy) {
                Snackbar dialog = Snackbar.make(this.view, context.getString(R.string.confirm_delete) + "?", Snackbar.LENGTH_LONG);
                String string = context.getString(R.string.yes);
                dialog.setAction(
                        string,
                        v -> new ThunkTask(18, this.adapter, holder).invoke()
                );
                dialog.show();
            } else {
                Toast.makeText(context, context.getString(R.string.please_wait_deleting), Toast.LENGTH_SHORT).show();
            }
        } else if (menuItem.getItemId() == R.id.relapse_row_journal) {
            Intent intent = new Intent(context, JournalActivity.class);
            // The Long is boxed, so it goes in as a Serializable extra and may be null.
            intent.putExtra("relapseDate", this.item.relapseDate);
            context.startActivity(intent);
        }
        // Returning true marks every click as handled, including ids matched by neither branch.
        return true;
    }
}
