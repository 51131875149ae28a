/*
 * Lists the main-screen sections that events use as modes, such as STATISTICS and JOURNAL, plus
 * NA.
 */
package app.habit.ui;

public enum MainSection {
    COUNTER,
    FRIENDS,
    BADGES,
    FORUM,
    COMMUNITY,
    PROFILE,
    MEDITATION,
    MEDIA,
    STATISTICS,
    JOURNAL,
    NOTIFICATION,
    NA;

    private MainSection() {
    }
}
