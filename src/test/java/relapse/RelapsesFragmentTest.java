package relapse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import common.PrefsStore;

import meldero.com.habitcontrol.DataBaseModel;
import meldero.com.habitcontrol.R;
import meldero.com.habitcontrol.ui.activities.relapses.RelapsesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RelapsesFragmentTest {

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
        new DataBaseModel("nf", null, null, "only a journal note", now).save();

        RelapseAdapter adapter = open();

        assertEquals(2, adapter.getItemCount());
        assertEquals(Long.valueOf(now - 86_400_000L), ((RelapseItem) adapter.items.get(0)).relapseDate);
        assertEquals(Long.valueOf(now - 5 * 86_400_000L), ((RelapseItem) adapter.items.get(1)).relapseDate);
    }

    @Test
    public void withoutADonationTheEleventhRowAsksForOne() {
        PrefsStore.habitsPrefs.edit().putBoolean("d", false).commit();
        long now = System.currentTimeMillis();
        for (int i = 1; i <= 13; i++) {
            new DataBaseModel("nf", now - i * 3_600_000L, 0L, null, null).save();
        }

        RelapseAdapter adapter = open();

        assertEquals(11, adapter.getItemCount());
        RelapseItem last = (RelapseItem) adapter.items.get(10);
        assertTrue(last.dateText.contains(adapter.activity.getString(R.string.donate_to_view_relapses)));
    }
}
