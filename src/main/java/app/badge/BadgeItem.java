/*
 * Holds one badge row's display data for BadgeAdapter to bind.
 */
package app.badge;

public final class BadgeItem {
    public int iconRes;
    public String dayCount;
    public String status;
    public int progress;
    public int peopleCount;
    public boolean showNumber;
}
