package app.data;

import kotlin.coroutines.Continuation;

/** The coordinator of a file used by this process only, keyed by the file's canonical path. */
public final class ProcessCoordinator implements Coordinator {
    public final String filePath;

    public ProcessCoordinator(String filePath) {
        this.filePath = filePath;
    }

    public Object lock(Object block, Continuation completion) {
        throw new UnsupportedOperationException("The file data store is not part of this app");
    }

    public Object tryLock(Object block, Continuation completion) {
        throw new UnsupportedOperationException("The file data store is not part of this app");
    }
}
