/*
 * Declares an abstract Kind subclass with no members of its own.
 */
package app.rank;

import kinds.Kind;

public abstract class KindBase extends Kind {}
