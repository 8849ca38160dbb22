package unnamed;

import androidx.annotation.Nullable;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * Reads the device's /sys files.
 */
public final class ApiModelBase {
    private ApiModelBase() {
    }

    /** The file at path when it exists and can be read, else null. */
    @Nullable
    public static File resolveFile(String path) {
        final File file = new File(path);
        // A missing path, a directory and an unreadable file all give null.
        return (file.isFile() && file.canRead()) ? file : null;
    }

    /** The file's first line, trimmed, or null when it cannot be read or is empty. */
    @Nullable
    public static String readFirstLine(File file) {
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            final String line = reader.readLine();
            // A blank first line counts as no value, like an unreadable file; "  42 " gives "42".
            return (line == null || line.trim().isEmpty()) ? null : line.trim();
        } catch (IOException e) {
            return null;
        }
    }
}
