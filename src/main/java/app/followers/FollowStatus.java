/*
 * Lists the two states a follow can have: accepted or pending.
 */
package app.followers;

public enum FollowStatus {
    ACCEPTED,
    PENDING;
}
