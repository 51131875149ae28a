/*
 * Base for walkers that return files from a fixed root one at a time through nextFile; the walkers
 * here return null once every file has been given out.
 */
package app.files;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public abstract class FileWalker {
    public final File root;

    public FileWalker(File file) {
        Intrinsics.checkNotNullParameter(file, "root");
        this.root = file;
    }

    public abstract File nextFile();
}
