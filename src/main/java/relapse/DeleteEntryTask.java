/*
 * Removes one row from an on-screen list and clears the matching record in the database. mode 0
 * works on a RelapseAdapter and its relapse date, and any other mode works on a JournalAdapter and
 * its journal date and text. Both branches take the item out of the adapter's list and notify the
 * view first, then look up DataBaseModel rows whose date column equals the item's date. They clear
 * the date on the first match and delete any matched row left with neither a relapse nor a journal
 * date. A flag on the adapter stays raised for the whole step and is lowered after the catch. Any
 * failure is printed, recorded with Analytics and shown as a short toast.
 */
package relapse;

import analytics.Analytics;
import org.greenrobot.eventbus.EventBus;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.orm.SugarRecord;
import com.orm.query.Condition;
import com.orm.query.Select;

import app.events.RelapsesChangedEvent;

import java.util.ArrayList;
import java.util.List;

import app.journal.JournalAdapter;
import app.journal.JournalEntry;


import meldero.com.habitcontrol.DataBaseModel;
import meldero.com.habitcontrol.R;

/**
 * Runs one of two actions chosen by mode. target must be the type that mode casts to, or run()
 * throws ClassCastException.
 */
public final class DeleteEntryTask implements Runnable {
    public final int mode;
    public final Object target;
    /**
     * Index into the adapter's list, fixed when the task is built, so it must still point at the
     * same item when run() executes.
     */
    public final int position;

    // Mode 0 deletes a relapse row,
    // any other mode deletes a journal row
    public DeleteEntryTask(Object target, int position, int mode) {
        this.mode = mode;
        this.target = target;
        this.position = position;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                RelapseAdapter relapseAdapter = (RelapseAdapter) this.target;
                int i = this.position;
                try {
                    // RelapseMenuListener checks this flag and shows a please-wait toast instead
                    // of offering a second delete while it is set.
                    relapseAdapter.busy = true;
                    Object item = relapseAdapter.items.get(i);
                    RelapseItem relapseItem = (RelapseItem) item;
                    // The row leaves the list and the screen before the database is touched, and
                    // the catch below does not put it back.
                    relapseAdapter.items.remove(i);
                    relapseAdapter.notifyItemRemoved(i);
                    // If no row matches, get(0) throws IndexOutOfBoundsException, which the catch
                    // below handles.
                    List<DataBaseModel> relapseList = Select.from(DataBaseModel.class).where(Condition.prop("relapse_Date").eq(relapseItem.relapseDate)).list();
                    // Only the first match has its relapse date cleared and saved. Any further
                    // matches keep theirs.
                    DataBaseModel row = (DataBaseModel) SugarRecord.findById(DataBaseModel.class, ((DataBaseModel) relapseList.get(0)).getId());
                    row.setRelapseDate(null);
                    row.save();
                    // Each match is read again by id, so the first one is seen with its relapse
                    // date already cleared. It is deleted here only if it also has no journal
                    // date.
                    for (int j = 0; j < relapseList.size(); j++) {
                        DataBaseModel match = (DataBaseModel) SugarRecord.findById(DataBaseModel.class, ((DataBaseModel) relapseList.get(j)).getId());
                        if (match.getRelapseDate() == null && match.getJournalDate() == null) {
                            match.delete();
                        }
                        // The event is posted once per match because it sits inside the loop, so
                        // two matching rows post two events.
                        EventBus.getDefault().post(new RelapsesChangedEvent());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Analytics.getInstance().recordException(e);
                    Toast.makeText(relapseAdapter.activity, relapseAdapter.activity.getString(R.string.error_deleting_entry) + ":(", Toast.LENGTH_SHORT).show();
                }
                // Reached after both success and failure, so the busy flag never stays set.
                relapseAdapter.busy = false;
                return;
            }
            default: {
                JournalAdapter journalAdapter = (JournalAdapter) this.target;
                ArrayList<JournalEntry> entries = journalAdapter.entries;
                int journalPosition = this.position;
                // This read is outside the try, so an out-of-range position throws out of run()
                // instead of reaching the catch.
                JournalEntry entry = entries.get(journalPosition);
                try {
                    journalAdapter.animateRows = true;
                    journalAdapter.entries.remove(journalPosition);
                    journalAdapter.notifyItemRemoved(journalPosition);
                    // Rows are looked up by journal_Date equal to the entry's relapseDate field.
                    List<DataBaseModel> list = Select.from(DataBaseModel.class).where(Condition.prop("journal_Date").eq(entry.relapseDate)).list();
                    DataBaseModel journalRow = (DataBaseModel) SugarRecord.findById(DataBaseModel.class, list.get(0).getId());
                    // Both the date and the text are cleared, so the row disappears from the
                    // journal even if it keeps a relapse date.
                    journalRow.setJournalDate(null);
                    journalRow.setJournalEntry(null);
                    journalRow.save();
                    // Unlike the relapse branch, this loop posts no RelapsesChangedEvent.
                    for (int j2 = 0; j2 < list.size(); j2++) {
                        DataBaseModel journalMatch = (DataBaseModel) SugarRecord.findById(DataBaseModel.class, list.get(j2).getId());
                        if (journalMatch.getRelapseDate() == null && journalMatch.getJournalDate() == null) {
                            journalMatch.delete();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Analytics.getInstance().recordException(e);
                    Toast.makeText(journalAdapter.activity, journalAdapter.activity.getString(R.string.error_deleting_entry) + " :(", Toast.LENGTH_SHORT).show();
                }
                journalAdapter.animateRows = false;
                return;
            }
        }
    }
}
