/*
 * Declares two shared Flag instances, ON and OFF, as Kind subtypes.
 */
package app.rank;

import kinds.Kind;

public final class Flag extends Kind {

    public static final Flag ON = new Flag();
    public static final Flag OFF = new Flag();

}
