package app.data;

import java.io.File;

import kotlin.coroutines.Continuation;

/** Writes the data file through the serializer, by way of a temporary file. */
public class FileWriteScope extends FileReadScope {
    public FileWriteScope(File file, DataSerializer serializer) {
        super(file, serializer);
    }

    public Object writeData(Object value, Continuation completion) {
        throw new UnsupportedOperationException("The file data store is not part of this app");
    }
}
