package unnamed;

import androidx.annotation.Nullable;

import java.io.File;

/**
 * File checks by path, for the /sys entries of the system-info report.
 */
public final class FileUtils {
    private FileUtils() {
    }

    public static boolean isDirectory(String path) {
        return new File(path).isDirectory();
    }

    public static boolean exists(String path) {
        return new File(path).exists();
    }

    /** The directory's entries, or null when it can't be listed. */
    @Nullable
    public static File[] listFiles(String path) {
        // Also null when the path is not a directory.
        return new File(path).listFiles();
    }

    public static boolean isReadableFile(File file) {
        // False for directories, missing files and files the app may not read.
        return file.isFile() && file.canRead();
    }
}
