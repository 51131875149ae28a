/*
 * Yields the immediate children of a directory and then the directory itself, one per nextFile
 * call, and null afterwards. For a root with entries a and b, the calls return a, b, the root,
 * then null. A root that cannot be listed yields only itself.
 */
package app.files;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class BottomUpFileWalker extends FileWalker {

    /**
     * Set when listing returns null, so the failed listing is not repeated on later calls.
     */
    public boolean childrenLoaded;
    public int index;
    public boolean rootVisited;
    public File[] children;

    public BottomUpFileWalker(File file) {
        super(file);
    }

    @Override
    public final File nextFile() {
        if (!this.childrenLoaded && this.children == null) {
            File[] listFiles = this.root.listFiles();
            this.children = listFiles;
            if (listFiles == null) {
                this.childrenLoaded = true;
            }
        }
        File[] fileArr = this.children;
        if (fileArr != null && this.index < fileArr.length) {
            Intrinsics.checkNotNull(fileArr);
            int i = this.index;
            this.index = i + 1;
            return fileArr[i];
        } else if (this.rootVisited) {
            return null;
        } else {
            this.rootVisited = true;
            return this.root;
        }
    }
}
