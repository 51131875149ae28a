package app.files;

/**
 * Whether a directory is visited before or after its contents.
 */
public enum WalkDirection {
    /**
     * Directory is visited before its files.
     */
    TOP_DOWN,
    /**
     * Directory is visited after all its files
     */
    BOTTOM_UP;

}
