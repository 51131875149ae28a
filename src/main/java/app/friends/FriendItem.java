package app.friends;

/**
 * One row of the companions list: the companion's name, sharing key, rank label ("-" for a key
 * that waits for verification), streak amount and unit, status and last update.
 */
public final class FriendItem {
    public String userName;
    public String key;
    public String icon;
    public String amount;
    public String unitLabel;
    public String status;
    public String lastUpdate;
}
