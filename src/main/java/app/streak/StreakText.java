package app.streak;

/**
 * The four texts of the Home counter, rewritten by StreakTracker.getStreakText(): primary = the
 * whole days, handler = "day" or "days", current = the current streak "Nd HHh MMm SSs", queue =
 * the best streak in the same form.
 */
public final class StreakText {
    public Object primary;
    public Object handler;
    public Object current;
    public Object queue;
}
