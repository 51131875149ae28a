/*
 * Sugar ORM record for one habit entry: a habit key, a relapse date, a mood and an optional
 * journal entry with its date. Values come from one of three constructors or from the setters, and
 * the SugarRecord base class persists them.
 */
package meldero.com.habitcontrol;

import com.orm.SugarRecord;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DataBaseModel extends SugarRecord {

    private String habit;
    private Long journalDate;

    private String journalEntry;
    private Long mood;
    private Long relapseDate;

    /**
     * With no arguments only habit gets its default "nf", and relapseDate, mood and the journal
     * fields stay null. The masked constructor instead defaults relapseDate to the current time
     * and mood to 0.
     */
    public DataBaseModel() {
        this.habit = "nf";
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public DataBaseModel(String habit, Long relapseDate, Long mood, String journalEntry, Long journalDate, int mask, DefaultConstructorMarker marker) {
        // For example, mask 6 (bits 2 and 4) keeps habit, journalEntry and journalDate as passed,
        // sets relapseDate to System.currentTimeMillis() and sets mood to 0. The marker argument
        // is never read.
        this((mask & 1) != 0 ? "nf" : habit, (mask & 2) != 0 ? Long.valueOf(System.currentTimeMillis()) : relapseDate, (mask & 4) != 0 ? Long.valueOf(0L) : mood, (mask & 8) != 0 ? null : journalEntry, (mask & 16) != 0 ? null : journalDate);
    }

    public DataBaseModel(String habit, Long relapseDate, Long mood, String journalEntry, Long journalDate) {
        this.habit = habit;
        this.relapseDate = relapseDate;
        this.mood = mood;
        this.journalEntry = journalEntry;
        this.journalDate = journalDate;
    }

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

    public void setHabit(String habit) {
        this.habit = habit;
    }

    public void setJournalDate(Long journalDate) {
        this.journalDate = journalDate;
    }

    public void setJournalEntry(String journalEntry) {
        this.journalEntry = journalEntry;
    }

    public void setMood(Long mood) {
        this.mood = mood;
    }

    public void setRelapseDate(Long relapseDate) {
        this.relapseDate = relapseDate;
    }
}
