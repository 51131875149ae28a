/*
 * Robolectric tests open RelapsesActivity and check its RelapseAdapter against rows saved with
 * Sugar's DataBaseModel. They check that only rows with a relapse date are listed, newest first.
 * Without the d flag, the list should stop at eleven rows, the last one asking for a donation. The
 * row menu should open the journal, or delete a row after a snackbar confirmation and post a
 * RelapsesChangedEvent. A row still on screen after its delete should ignore taps. The counts
 * assume the database holds only the rows each test saves.
 */
package relapse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import common.PrefsStore;

import meldero.com.habitcontrol.DataBaseModel;
import meldero.com.habitcontrol.R;
import meldero.com.habitcontrol.ui.activities.relapses.RelapsesActivity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import app.events.RelapsesChangedEvent;
import meldero.com.habitcontrol.ui.activities.donate.DonateActivity;
import meldero.com.habitcontrol.ui.activities.journal.JournalActivity;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.robolectric.fakes.RoboMenuItem;
import com.orm.SugarRecord;
import com.orm.query.Condition;
import com.orm.query.Select;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RelapsesFragmentTest {

    /**
     * Builds and fully sets up the screen, then returns the adapter of its relapse list.
     */
    private static RelapseAdapter open() {
        RelapsesActivity activity = Robolectric.buildActivity(RelapsesActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.relapseView);
        return (RelapseAdapter) list.getAdapter();
    }

    @Test
    public void storedRelapsesAreListedNewestFirst() {
        long now = System.currentTimeMillis();
        new DataBaseModel("nf", now - 5 * 86_400_000L, 0L, null, null).save();
        new DataBaseModel("nf", now - 86_400_000L, 0L, null, null).save();
        // This row has no relapse date, only a journal note, so it must not be listed; that leaves
        // 2 items.
        new DataBaseModel("nf", null, null, "only a journal note", now).save();

        RelapseAdapter adapter = open();

        assertEquals(2, adapter.getItemCount());
        assertEquals(Long.valueOf(now - 86_400_000L), ((RelapseItem) adapter.items.get(0)).relapseDate);
        assertEquals(Long.valueOf(now - 5 * 86_400_000L), ((RelapseItem) adapter.items.get(1)).relapseDate);
    }

    @Test
    public void withoutADonationTheEleventhRowAsksForOne() {
        // With d false the list is capped and a donation row is added.
        PrefsStore.habitsPrefs.edit().putBoolean("d", false).commit();
        long now = System.currentTimeMillis();
        // Thirteen relapses an hour apart; the list should hold 11 items, ten relapses and the
        // donation row at index 10.
        for (int i = 1; i <= 13; i++) {
            new DataBaseModel("nf", now - i * 3_600_000L, 0L, null, null).save();
        }

        RelapseAdapter adapter = open();

        assertEquals(11, adapter.getItemCount());
        RelapseItem last = (RelapseItem) adapter.items.get(10);
        assertTrue(last.dateText.contains(adapter.activity.getString(R.string.donate_to_view_relapses)));
    }

    /**
     * Counts RelapsesChangedEvent posts received while this test object is registered.
     */
    private int dismissed;

    @Subscribe
    public void onDismiss(RelapsesChangedEvent event) {
        dismissed++;
    }

    @Test
    public void rowMenuDeletesAfterConfirmingOrOpensTheJournalAndTheDonateRowOpensDonations() {
        PrefsStore.habitsPrefs.edit().putBoolean("d", false).commit();
        long now = System.currentTimeMillis();
        for (int i = 1; i <= 12; i++) {
            new DataBaseModel("nf", now - i * 3_600_000L, 0L, null, null).save();
        }
        RelapseAdapter adapter = open();
        RecyclerView list = adapter.activity.findViewById(R.id.relapseView);
        // Measuring and laying out at a tall height gives each of the 11 rows a view holder;
        // findViewHolderForAdapterPosition returns null for a row that was not laid out.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 20000);

        // Index 10 is the donation row, and clicking its card should start DonateActivity.
        list.findViewHolderForAdapterPosition(10).itemView.findViewById(R.id.row_relapse_card_view).performClick();
        assertEquals(DonateActivity.class.getName(), shadowOf(adapter.activity).getNextStartedActivity().getComponent().getClassName());

        RelapseViewHolder first = (RelapseViewHolder) list.findViewHolderForAdapterPosition(0);
        first.deleteButton.performClick();
        RelapseItem item = (RelapseItem) adapter.items.get(0);
        // After the delete button is clicked, a RelapseMenuListener for the first row is built
        // directly and given the journal item.
        new RelapseMenuListener(adapter, first.deleteButton, item, first).onMenuItemClick(new RoboMenuItem(R.id.relapse_row_journal));
        Intent journal = shadowOf(adapter.activity).getNextStartedActivity();
        assertEquals(JournalActivity.class.getName(), journal.getComponent().getClassName());
        // The journal intent carries the row's date under relapseDate.
        assertEquals(item.relapseDate.longValue(), journal.getLongExtra("relapseDate", 0L));

        // Registered only around the delete, so onDismiss counts just that event; the finally
        // unregisters even on failure, because the default bus is static and would keep this
        // object.
        EventBus.getDefault().register(this);
        try {
            new RelapseMenuListener(adapter, first.deleteButton, item, first).onMenuItemClick(new RoboMenuItem(R.id.relapse_row_delete));
            // Idling shows the snackbar; its action view is the confirm button clicked next.
            shadowOf(Looper.getMainLooper()).idle();
            View yes = adapter.activity.findViewById(com.google.android.material.R.id.snackbar_action);
            yes.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            EventBus.getDefault().unregister(this);
        }
        // Of 12 saved rows, 11 stay in the database and none has the deleted date; the adapter's
        // list drops from 11 items to 10.
        assertEquals(10, adapter.items.size());
        assertEquals(11, SugarRecord.count(DataBaseModel.class));
        assertEquals(0, Select.from(DataBaseModel.class).where(Condition.prop("relapse_Date").eq(item.relapseDate)).count());
        assertEquals(1, dismissed);
    }

    @Test
    public void aRowLeavingAfterItsDeleteIgnoresTaps() {
        new DataBaseModel("nf", System.currentTimeMillis() - 3_600_000L, 0L, null, null).save();
        RelapseAdapter adapter = open();
        RecyclerView list = adapter.activity.findViewById(R.id.relapseView);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 20000);
        RelapseViewHolder first = (RelapseViewHolder) list.findViewHolderForAdapterPosition(0);
        // Deletes position 0 at once by running the task on this thread.
        new DeleteEntryTask(adapter, 0, 0).run();
        // Laid out again, the row is still on screen while it animates away: its delete button
        // does nothing.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 20000);
        first.deleteButton.performClick();
        // A rotation still at 0 shows the click left the button unchanged.
        assertEquals(0f, first.deleteButton.getRotation(), 0f);
    }
}
