/*
 * Saves DataBaseModel rows through the com.orm persistence API and reads them back. It checks that
 * relapse rows can be filtered and sorted apart from journal rows. It also checks how the
 * seven-argument constructor fills defaults chosen by a bit mask.
 */
package meldero.com.habitcontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.orm.query.Condition;
import com.orm.query.Select;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataBaseModelTest {

    @Test
    public void relapseRowsAreStoredAndReadNewestFirst() {
        // Arguments in order: habit, relapse date, mood, journal entry, journal date.
        new DataBaseModel("nf", 1_000L, 2L, null, null).save();
        new DataBaseModel("nf", 3_000L, 1L, null, null).save();
        new DataBaseModel("nf", null, null, "a journal note", 2_000L).save();

        // The journal row has no relapse date, so the filter leaves two rows. Sorting descending
        // puts 3,000 first and 1,000 (mood 2) second.
        List<DataBaseModel> relapses = Select.from(DataBaseModel.class)
                .where(Condition.prop("RELAPSE_DATE").isNotNull()).orderBy("RELAPSE_DATE desc").list();

        assertEquals(2, relapses.size());
        assertEquals(Long.valueOf(3_000L), relapses.get(0).getRelapseDate());
        assertEquals(Long.valueOf(2L), relapses.get(1).getMood());
        // The count has no filter, so the journal row is included: 3.
        assertEquals(3, Select.from(DataBaseModel.class).count());
    }

    @Test
    public void maskReplacesTheMarkedArgumentsWithDefaults() {
        long before = System.currentTimeMillis();
        // Mask 1|2|4|8 = 15 marks the first four arguments. They become "nf", the current time, 0
        // and null. Bit 16 is unset, so journal date 9 is kept.
        DataBaseModel row = new DataBaseModel("x", 5L, 7L, "note", 9L, 1 | 2 | 4 | 8, null);

        assertEquals("nf", row.getHabit());
        assertTrue(row.getRelapseDate() >= before);
        assertEquals(Long.valueOf(0L), row.getMood());
        assertNull(row.getJournalEntry());
        assertEquals(Long.valueOf(9L), row.getJournalDate());
    }
}
