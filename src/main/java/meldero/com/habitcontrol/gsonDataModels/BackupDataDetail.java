/*
 * Immutable value for one backed-up habit record: journal date, journal entry, mood and relapse
 * date are fixed at construction, and habit is a final field the constructor never assigns.
 * equals, hashCode and toString cover all five fields, so two details are equal only when every
 * field, habit included, matches under null-safe comparison.
 */
package meldero.com.habitcontrol.gsonDataModels;

import kotlin.jvm.internal.Intrinsics;

public final class BackupDataDetail {
    private final String habit = null;
    private final Long journalDate;
    private final String journalEntry;
    private final Long mood;
    private final Long relapseDate;

    /**
     * The argument order is journalDate, journalEntry, mood, relapseDate, which differs from
     * DataBaseModel's order. Three of the parameters are Long, so a call with two of them swapped
     * still compiles.
     */
    public BackupDataDetail(Long journalDate, String journalEntry, Long mood, Long relapseDate) {
        this.journalDate = journalDate;
        this.journalEntry = journalEntry;
        this.mood = mood;
        this.relapseDate = relapseDate;
    }

    /**
     * The constructor leaves habit at its null initializer, so a detail built through it returns
     * null here.
     */
    public String getHabit() {
        return this.habit;
    }

    public Long getJournalDate() {
        return this.journalDate;
    }

    public String getJournalEntry() {
        return this.journalEntry;
    }

    public Long getMood() {
        return this.mood;
    }

    public Long getRelapseDate() {
        return this.relapseDate;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BackupDataDetail)) {
            return false;
        }
        BackupDataDetail backupDataDetail = (BackupDataDetail) obj;
        if (!Intrinsics.areEqual(this.habit, backupDataDetail.habit)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.journalDate, backupDataDetail.journalDate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.journalEntry, backupDataDetail.journalEntry)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.mood, backupDataDetail.mood)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.relapseDate, backupDataDetail.relapseDate)) {
            return false;
        }
        return true;
    }

    /**
     * Folds the fields in the order habit, journalDate, journalEntry, mood, relapseDate with a
     * multiplier of 31, counting null as 0. For example, with only mood = 3 set the result is (0 +
     * 3) * 31 + 0 = 93.
     */
    @Override
    public int hashCode() {
        String habit = this.habit;
        int i = 0;
        int habitHash = (habit == null ? 0 : habit.hashCode()) * 31;
        Long journalDate = this.journalDate;
        int journalDateHash = (habitHash + (journalDate == null ? 0 : journalDate.hashCode())) * 31;
        String journalEntry = this.journalEntry;
        int journalEntryHash = (journalDateHash + (journalEntry == null ? 0 : journalEntry.hashCode())) * 31;
        Long mood = this.mood;
        int moodHash = (journalEntryHash + (mood == null ? 0 : mood.hashCode())) * 31;
        Long relapseDate = this.relapseDate;
        if (relapseDate != null) {
            i = relapseDate.hashCode();
        }
        return moodHash + i;
    }

    @Override
    public String toString() {
        String habit = this.habit;
        Long journalDate = this.journalDate;
        String journalEntry = this.journalEntry;
        Long mood = this.mood;
        Long relapseDate = this.relapseDate;
        return "BackupDataDetail(habit=" + habit + ", journalDate=" + journalDate + ", journalEntry=" + journalEntry + ", mood=" + mood + ", relapseDate=" + relapseDate + ")";
    }
}
