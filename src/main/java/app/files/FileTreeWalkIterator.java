// Iterator of a file walk (FileTreeWalk, mode 0): the files of Kotlin's kotlin.io walk, in the walk's direction.
package app.files;

import java.io.File;
import java.util.Iterator;

import kotlin.io.FileWalkDirection;
import kotlin.io.FilesKt;

public final class FileTreeWalkIterator implements Iterator<File> {
    private final Iterator<File> files;

    /** The files of FilesKt.walk(start, direction), in the walk's direction. */
    public FileTreeWalkIterator(FileTreeWalk walk) {
        FileWalkDirection direction = FileWalkDirection.valueOf(((WalkDirection) walk.direction).name());
        this.files = FilesKt.walk((File) walk.start, direction).iterator();
    }

    @Override
    public boolean hasNext() {
        return files.hasNext();
    }

    @Override
    public File next() {
        return files.next();
    }
}
