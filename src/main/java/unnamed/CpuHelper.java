package unnamed;

import androidx.annotation.Nullable;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * The processor's name as the kernel reports it in /proc/cpuinfo.
 */
public final class CpuHelper {
    private CpuHelper() {
    }

    /** The value of the "Hardware" line, else of the first "model name" line; null when neither is there. */
    @Nullable
    public static String getCpuName() {
        String modelName = null;
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                final int colon = line.indexOf(':');
                if (colon < 0) {
                    continue;
                }
                final String key = line.substring(0, colon).trim();
                // A Hardware line wins even when a model name came first.
                if (key.equals("Hardware")) {
                    return line.substring(colon + 1).trim();
                }
                // Only the first model name is kept; the file can repeat it for each core.
                if (modelName == null && key.equals("model name")) {
                    modelName = line.substring(colon + 1).trim();
                }
            }
        } catch (IOException e) {
            // A read error keeps what was found so far; a missing file gives null.
            return modelName;
        }
        return modelName;
    }
}
