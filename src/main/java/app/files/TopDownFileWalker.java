/*
 * Yields a directory first and then its immediate children, one per nextFile call, and null
 * afterwards. For a root with entries a and b, the calls return the root, a, b, then null.
 * Children are listed lazily on the second call.
 */
package app.files;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

/**
 * This class implements directory traversal in top-down order.
 *
 */
public final class TopDownFileWalker extends FileWalker {

    public int index;
    public boolean rootVisited;
    public File[] children;

    public TopDownFileWalker(File file) {
        super(file);
    }

    @Override
    public final File nextFile() {
        if (!this.rootVisited) {
            this.rootVisited = true;
            return this.root;
        } else {
            File[] fileArr = this.children;
            if (fileArr != null && this.index >= fileArr.length) {
                return null;
            } else {
                if (fileArr == null) {
                    this.children = this.root.listFiles();
                    fileArr = this.children;
                    // A root that cannot be listed leaves children null, so each later call lists
                    // it again and returns null.
                    if (fileArr == null) {
                        return null;
                    }
                    if (fileArr.length == 0) {
                        return null;
                    }
                }
                File[] fileArr2 = this.children;
                Intrinsics.checkNotNull(fileArr2);
                int i = this.index;
                this.index = i + 1;
                return fileArr2[i];
            }
        }
    }
}
