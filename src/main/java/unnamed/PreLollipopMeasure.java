/*
 * Picks an interface file for this device from the table in PreLollipopEntries. The constructor
 * first looks for the applicable entry whose computed key equals the key stored in AppPreferences.
 * If no key is stored, none matches, or the matched file no longer resolves, findInterface takes
 * the first entry in table order whose file resolves. resolveFile decides per entry whether it
 * applies, by its model filter against the lowercased Build.MODEL. The chosen entry is kept in
 * savedEntryNr, savedEntryId and savedInterfaceFile, while findInterfaceIndexes separately lists
 * every applicable entry with a distinct key.
 */
package unnamed;

import android.os.Build;
import android.util.Log;

import com.melviria.ampere.readers.PreLollipopEntry;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class PreLollipopMeasure {
    /**
     * Index into PreLollipopEntries.ENTRIES of the chosen entry, or -1 when none was chosen.
     */
    public int savedEntryNr = -1;
    /**
     * readerType of the chosen entry; stays -1 when no entry is chosen.
     */
    public int savedEntryId = -1;
    /**
     * Overwritten by findInterface on every entry it tries, so it ends null when no entry
     * resolves.
     */
    public File savedInterfaceFile = null;
    /**
     * Lowercased with the English locale so that matching against filters lowercased the same way
     * does not depend on the device's default locale.
     */
    public static final String deviceModel = Build.MODEL.toLowerCase(Locale.ENGLISH);

    public PreLollipopMeasure() {
        log("PreLollipopMeasure - STARTED");
        // A null stored key skips the search and leaves index at -1, which sends the constructor
        // straight to findInterface.
        String md5 = (String) AppPreferences.interfaceMd5Store.getValue(AppPreferences.INSTANCE, AppPreferences.PROPERTIES[4]);
        int index = -1;
        if (md5 != null) {
            PreLollipopEntry[] entries = PreLollipopEntries.ENTRIES;
            for (int i = 0; i < entries.length; i++) {
                PreLollipopEntry entry = entries[i];
                // Only entries that apply to this device are compared, and the break keeps the
                // first match in table order.
                if (resolveFile(entry) != null) {
                    if (md5.equals(entry.computeKey())) {
                        log(StringBuilderUtils.builderOf(i, "findEntryNrByMd5 ", " FOUND;  ").append(deviceModel).append("; ").append(entries[i].filePath).toString());
                        index = i;
                        break;
                    }
                }
            }
            if (index < 0) {
                log("findEntryNrByMd5 NOT FOUND");
            }
        }

        this.savedEntryNr = index;
        if (index < 0) {
            log("PreLollipopMeasure - No interface saved before. Find one.");
            findInterface();
            return;
        }
        PreLollipopEntry entry = PreLollipopEntries.ENTRIES[index];
        // resolveFile runs again for the matched entry; a null result here drops the saved choice
        // and falls through to a fresh search.
        File resolvedFile = resolveFile(entry);
        this.savedInterfaceFile = resolvedFile;
        if (resolvedFile != null) {
            this.savedEntryId = entry.readerType;
            log("PreLollipopMeasure - Saved interface found. OK.");
            return;
        }
        // Reset before searching so that a failed search leaves savedEntryNr at -1.
        this.savedEntryNr = -1;
        log("PreLollipopMeasure - Saved interface NOT found. Find one.");
        findInterface();
    }

    /**
     * An empty filter list makes the entry apply to every device. Otherwise each filter is
     * lowercased and tested as a substring of the model: filter "GT-I9" matches model "gt-i9300",
     * and an entry whose filters all miss returns null.
     */
    public static File resolveFile(PreLollipopEntry entry) {
        List modelFilter = entry.modelFilter;
        String filePath = entry.filePath;
        if (modelFilter.size() == 0) {
            return ApiModelBase.resolveFile(filePath);
        }
        for (int i = 0; i < modelFilter.size(); i++) {
            String filter = ((String) modelFilter.get(i)).toLowerCase(Locale.ENGLISH);
            if (deviceModel.contains(filter)) {
                return ApiModelBase.resolveFile(filePath);
            }
        }
        return null;
    }

    /**
     * Walks the table in order and keeps an index only when the entry's file resolves and its
     * computed key is non-null and unseen, so two entries with equal keys yield only the earlier
     * one. An empty list is returned when nothing qualifies.
     */
    public static ArrayList findInterfaceIndexes() {
        PreLollipopEntry[] entries;
        ArrayList indexes = new ArrayList();
        ArrayList seenKeys = new ArrayList();
        int i = 0;
        while (true) {
            entries = PreLollipopEntries.ENTRIES;
            if (i >= entries.length) {
                break;
            }
            PreLollipopEntry entry = entries[i];
            if (resolveFile(entry) != null) {
                String md5 = entry.computeKey();
                if (md5 != null) {
                    boolean duplicate = false;
                    for (int i2 = 0; i2 < seenKeys.size(); i2++) {
                        if (md5.equals(seenKeys.get(i2))) {
                            duplicate = true;
                        }
                    }
                    if (!duplicate) {
                        indexes.add(Integer.valueOf(i));
                        seenKeys.add(md5);
                    }
                }
            }
            i++;
        }
        if (indexes.size() < 1) {
            log("findInterfaces NOT FOUND");
            return indexes;
        }
        for (int i3 = 0; i3 < indexes.size(); i3++) {
            int intValue = ((Integer) indexes.get(i3)).intValue();
            log(StringBuilderUtils.builderOf(intValue, "findInterfaces ", " FOUND;  ").append(deviceModel).append("; ").append(PreLollipopEntries.ENTRIES[intValue].filePath).toString());
        }
        return indexes;
    }

    public static void log(String str) {
        // Logs only when the debug level is loggable.
        if (((Boolean) Launcher.logLevelCheck.invoke(Log.DEBUG)).booleanValue()) {
            Log.d(LogTags.sanitizeLogTag("mh3"), ">>> " + str);
        }
    }

    /**
     * Takes the first entry in table order whose file resolves and sets all three saved fields
     * from it; if none resolves, savedEntryNr and savedEntryId keep the values they had before the
     * call.
     */
    public final void findInterface() {
        int i = 0;
        while (true) {
            PreLollipopEntry[] entries = PreLollipopEntries.ENTRIES;
            if (i >= entries.length) {
                break;
            }
            PreLollipopEntry entry = entries[i];
            File resolvedFile = resolveFile(entry);
            this.savedInterfaceFile = resolvedFile;
            if (resolvedFile != null) {
                this.savedEntryNr = i;
                this.savedEntryId = entry.readerType;
                log(StringBuilderUtils.builderOf(i, "findInterface ", " FOUND;  ").append(deviceModel).append("; ").append(entry.filePath).toString());
                return;
            }
            i++;
        }
        log("findInterface NOT FOUND");
    }
}
