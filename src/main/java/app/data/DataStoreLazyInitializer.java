/*
 * Lazily yields one of two values for a StoreImpl, chosen by mode: mode 0 returns the coordinator
 * of the store's FileConnection, and any other mode opens a new FileConnection for the configured
 * file. Opening registers the file's canonical path in DataStoreConfig.activePaths under
 * DataStoreConfig.lock, so a second store on the same file fails with IllegalStateException.
 */
package app.data;

import java.io.File;
import java.util.Set;

import functions.NullaryFunction;
import lang.LambdaBase;

public final class DataStoreLazyInitializer extends LambdaBase implements NullaryFunction {

    public final int mode;
    public final StoreImpl holder;

    @Override
    public final Object invoke() {

        try {
            switch (mode) {
                case 0:
                    return ((FileConnection) holder.connection.getValue()).coordinator;
                default: {
                    DataStoreConfig config = holder.config;
                    // Canonical form makes different spellings of one file, such as relative paths
                    // or symlinks, match in the path set.
                    File canonicalFile = ((File) config.produceFile.invoke()).getCanonicalFile();
                    synchronized (DataStoreConfig.lock) {
                        String absolutePath = canonicalFile.getAbsolutePath();
                        Set activePaths = DataStoreConfig.activePaths;
                        // Checking and adding under one lock keeps two threads from both
                        // registering the same path.
                        if (activePaths.contains(absolutePath)) {
                            String s = "There are multiple DataStores active for the same file: " + absolutePath
                                    + ". You should either maintain your DataStore as a singleton or confirm that there is no two DataStore's active on the same file (by confirming that the scope is cancelled).";
                            throw new IllegalStateException(s.toString());
                        }
                        activePaths.add(absolutePath);
                    }
                    // The coordinator is produced for the canonical file, and ActivePathRelease
                    // receives that same file.
                    return new FileConnection(canonicalFile, config.serializer,
                            (Coordinator) config.coordinatorProducer.invoke(canonicalFile),
                            new ActivePathRelease(canonicalFile));
                }
            }

        } catch (Throwable p0) {
            // Checked exceptions such as the IOException from getCanonicalFile pass through
            // unchanged while invoke declares none.
            throw rethrow(p0);
        }
    }

    public DataStoreLazyInitializer(StoreImpl int1, int t) {
        super(0);
        mode = t;
        holder = int1;

    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
