/*
 * Holds one relapse row: its timestamp in milliseconds and two display strings.
 */
package relapse;

public final class RelapseItem {
    public Long relapseDate;
    public String dateText;
    public String durationText;
}
