// Scrambled name of kotlinx-serialization's kotlinx.serialization.modules.SerializersModule that the copied code
// calls; forwards to the real API.
package l4;

import kotlinx.serialization.modules.SerializersModule;

public final class d_2 {
    /** The real module this name stands for. */
    public final SerializersModule module;

    public d_2(SerializersModule module) {
        this.module = module;
    }
}
