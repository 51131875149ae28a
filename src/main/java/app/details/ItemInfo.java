package app.details;

/** The tag of a changelog row. */
public interface ItemInfo {
}
