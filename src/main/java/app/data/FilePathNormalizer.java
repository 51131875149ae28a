/*
 * Function turning a File into a ProcessCoordinator keyed by its canonical absolute path;
 * NORMALIZER is one shared instance, and getCanonicalFile's IOException is rethrown unchecked.
 */
package app.data;

import java.io.File;

import functions.UnaryFunction;
import lang.LambdaBase;

public final class FilePathNormalizer extends LambdaBase implements UnaryFunction {
    public static final FilePathNormalizer NORMALIZER = new FilePathNormalizer(1);

    public FilePathNormalizer(int handler) {
        super(handler);
    }

    @Override
    public final Object invoke(Object handler) {
        try {
            File file = (File) handler;
            // Canonicalizing first gives two spellings of one file coordinators with the same
            // path.
            String absolutePath = file.getCanonicalFile().getAbsolutePath();
            return new ProcessCoordinator(absolutePath);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
