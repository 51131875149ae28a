package app.data;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Run when a file connection closes: its path is no longer active, so a new store may open it. */
public final class ActivePathRelease implements Function0<Unit> {
    public final File file;

    public ActivePathRelease(File file) {
        this.file = file;
    }

    @Override
    public Unit invoke() {
        synchronized (DataStoreConfig.lock) {
            DataStoreConfig.activePaths.remove(file.getAbsolutePath());
        }
        return Unit.INSTANCE;
    }
}
