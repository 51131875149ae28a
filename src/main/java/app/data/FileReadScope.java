/*
 * Pairs a data file with the serializer its contents go through; FileWriteScope extends it and
 * keeps the same pair.
 */
package app.data;

import java.io.File;

import kotlin.coroutines.Continuation;

/** Reads the data file through the serializer. */
public class FileReadScope {
    public final File file;
    public final DataSerializer serializer;

    public FileReadScope(File file, DataSerializer serializer) {
        this.file = file;
        this.serializer = serializer;
    }

    public static Object readData(FileReadScope scope, Continuation completion) {
        throw new UnsupportedOperationException("The file data store is not part of this app");
    }
}
