/*
 * Bundles one data file with its serializer, coordinator and close action. close does nothing but
 * run onClose, so each call runs it again. With an ActivePathRelease as onClose, closing drops the
 * file's absolute path from DataStoreConfig.activePaths under its lock.
 */
package app.data;

import java.io.File;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;

/** The connection to one data file: its serializer, coordinator and what to run on close. */
public final class FileConnection {
    public final File file;
    public final DataSerializer serializer;
    public final Coordinator coordinator;
    public final Function0 onClose;

    public FileConnection(File file, DataSerializer serializer, Coordinator coordinator, Function0 onClose) {
        this.file = file;
        this.serializer = serializer;
        this.coordinator = coordinator;
        this.onClose = onClose;
    }

    public Object readScope(Object block, Continuation completion) {
        throw new UnsupportedOperationException("The file data store is not part of this app");
    }

    public Object writeScope(Object block, Continuation completion) {
        throw new UnsupportedOperationException("The file data store is not part of this app");
    }

    /**
     * Calling this twice runs onClose twice; the connection itself keeps no closed flag.
     */
    public void close() {
        onClose.invoke();
    }
}
