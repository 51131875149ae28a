/*
 * Defines five shared Rank constants, FIRST through FIFTH, each a distinct instance.
 */
package app.rank;

public final class Rank extends RankBase {

    public static final Rank FIRST = new Rank();
    public static final Rank SECOND = new Rank();
    public static final Rank THIRD = new Rank();
    public static final Rank FOURTH = new Rank();
    public static final Rank FIFTH = new Rank();

}
