package files;

import java.io.File;

public final class FileUtils {

    private FileUtils() {
    }

    /** Deletes the file, or the directory with everything in it; true when it is gone. */
    public static boolean deleteDir(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDir(child);
            }
        }
        return file.delete() || !file.exists();
    }
}
