package unnamed;

import android.content.Context;

import androidx.annotation.Nullable;

import com.melviria.ampere.readers.PreLollipopEntry;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * Reads the battery current from the /sys file that {@link PreLollipopMeasure} chose: the one the
 * user selected, else the first that exists on this device.
 */
public final class FallbackCurrentReader {
    private final PreLollipopMeasure measure;

    public FallbackCurrentReader(Context context) {
        measure = new PreLollipopMeasure();
    }

    /** The current in µA, or null when no file was found or its value cannot be read. */
    @Nullable
    public Float readCurrent() {
        final File file = measure.savedInterfaceFile;
        // A negative entry number means no file was chosen.
        if (file == null || measure.savedEntryNr < 0) {
            return null;
        }
        final PreLollipopEntry entry = PreLollipopEntries.ENTRIES[measure.savedEntryNr];
        // Reader type 1 reads a KEY=value line of a uevent file; other types read the file's first
        // line.
        final String text = (entry.readerType == 1) ? readKey(file, entry.getAttr1()) : ApiModelBase.readFirstLine(file);
        if (text == null) {
            return null;
        }
        try {
            // The multiplier scales the raw number to µA, e.g. "1.5" with multiplier 1000 gives
            // 1500; parseFloat ignores surrounding whitespace.
            return Float.parseFloat(text) * entry.multiplier;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The value of a KEY=value line of a uevent file. */
    @Nullable
    private static String readKey(File file, String key) {
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // The "=" keeps a key from matching a longer key that starts with it; the first
                // match wins.
                if (line.startsWith(key + "=")) {
                    return line.substring(key.length() + 1).trim();
                }
            }
        } catch (IOException e) {
            return null;
        }
        return null;
    }
}
