// Scrambled name of kotlinx-serialization's EmptySerializersModule that the copied code calls; forwards to the
// real API.
package qb;

import kotlinx.serialization.modules.SerializersModuleBuildersKt;

import l4.d_2;

public final class a_2 {
    /** EmptySerializersModule(). */
    public static final d_2 a = new d_2(SerializersModuleBuildersKt.EmptySerializersModule());

    private a_2() {
    }
}
