package app.streak;

/**
 * The four texts of the Home counter, rewritten by StreakTracker.getStreakText(): days = the
 * whole days, dayLabel = "day" or "days", current = the current streak "Nd HHh MMm SSs", best =
 * the best streak in the same form.
 */
public final class StreakText {
    public Object days;
    public Object dayLabel;
    public Object current;
    public Object best;
}
