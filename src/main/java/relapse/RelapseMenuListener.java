package relapse;

import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import app.friends.ThunkTask;

import m.h2;

import meldero.com.habitcontrol.R;
import meldero.com.habitcontrol.ui.activities.journal.JournalActivity;

/**
 * Handles the popup menu of one relapse row: delete after a confirmation dialog, or open the
 * journal for that relapse.
 */
public final class RelapseMenuListener implements h2 {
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
    public final void onMenuItemClick(MenuItem menuItem) {
        Context context = this.adapter.activity;
        if (menuItem.getItemId() == R.id.relapse_row_delete) {
            // While a delete is still running, busy blocks a second one and the user sees a wait
            // toast instead of the dialog.
            if (!this.adapter.busy) {
                o2.i dialog = new o2.i(this.view, context.getString(R.string.confirm_delete) + "?", 0);
                String string = context.getString(R.string.yes);
                dialog.u(
                        string,
                        new ThunkTask(18, this.adapter, holder)
                );
                dialog.v();
            } else {
                Toast.makeText(context, context.getString(R.string.please_wait_deleting), Toast.LENGTH_SHORT).show();
            }
        } else if (menuItem.getItemId() == R.id.relapse_row_journal) {
            Intent intent = new Intent(context, JournalActivity.class);
            // The journal screen gets the relapse timestamp in milliseconds under the key
            // "relapseDate".
            intent.putExtra("relapseDate", this.item.relapseDate);
            context.startActivity(intent);
        }
    }
}
