// Stand-in for DataStore's CorruptionException (androidx.datastore:datastore-core, not in the build):
// the stored data could not be read.
package androidx.datastore.core;

import java.io.IOException;

public final class CorruptionException extends IOException {
    public CorruptionException(String message) {
        super(message);
    }

    public CorruptionException(String message, Throwable cause) {
        super(message, cause);
    }
}
