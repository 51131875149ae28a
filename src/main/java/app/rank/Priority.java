/*
 * Defines four shared Priority constants, LOW, MEDIUM, HIGH and URGENT, each a distinct instance.
 */
package app.rank;

public final class Priority extends PriorityBase {

    public static final Priority LOW = new Priority();
    public static final Priority MEDIUM = new Priority();
    public static final Priority HIGH = new Priority();
    public static final Priority URGENT = new Priority();

}
