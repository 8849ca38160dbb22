package unnamed;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.melviria.ampere.readers.PreLollipopEntry;

/**
 * Describes the /sys current file the measuring would fall back to on this device.
 */
public final class DeviceInfoReader {
    private DeviceInfoReader() {
    }

    /**
     * The entry number, path and multiplier of the chosen file; when none exists, null if
     * onlyIfFound, else a note that none was found.
     */
    @Nullable
    public static String read(Activity activity, boolean onlyIfFound) {
        final PreLollipopMeasure measure = new PreLollipopMeasure();
        if (measure.savedInterfaceFile == null) {
            return onlyIfFound ? null : "No interface found";
        }
        final PreLollipopEntry entry = PreLollipopEntries.ENTRIES[measure.savedEntryNr];
        return "entryNr=" + measure.savedEntryNr + ", multip=" + entry.multiplier + "\npath=" + entry.filePath;
    }
}
