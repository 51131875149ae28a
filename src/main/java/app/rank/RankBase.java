/*
 * Adds an abstract layer between Kind and Rank, with no members.
 */
package app.rank;

import kinds.Kind;

public abstract class RankBase extends Kind {}
