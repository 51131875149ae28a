/*
 * Adds an abstract layer between Kind and Priority, with no members.
 */
package app.rank;

import kinds.Kind;

public abstract class PriorityBase extends Kind {}
