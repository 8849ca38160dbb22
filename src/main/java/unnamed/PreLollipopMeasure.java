package unnamed;

import android.os.Build;
import android.util.Log;

import com.melviria.ampere.readers.PreLollipopEntry;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Chooses an entry whose file resolves on this device, preferring the one saved earlier by key,
 * otherwise the first that resolves.
 */
public final class PreLollipopMeasure {
    /**
     * The value -1 means no entry has been chosen.
     */
    public int savedEntryNr = -1;
    public int savedEntryId = -1;
    public File savedInterfaceFile = null;
    /**
     * The English locale keeps model matching independent of the device language.
     */
    public static final String deviceModel = Build.MODEL.toLowerCase(Locale.ENGLISH);

    public PreLollipopMeasure() {
        log("PreLollipopMeasure - STARTED");
        AppPreferences appPreferences = AppPreferences.INSTANCE;
        // A null stored key skips the lookup, leaving the index at -1.
        String md5 = (String) AppPreferences.interfaceMd5Store.getValue(appPreferences, AppPreferences.PROPERTIES[4]);
        int index = -1;
        if (md5 != null) {
            PreLollipopEntry[] map = PreLollipopEntries.ENTRIES;
            for (int i = 0; i < map.length; i++) {
                PreLollipopEntry raw = map[i];
                // Only entries whose file resolves for this device have their key compared.
                if (resolveFile(raw) != null) {
                    if (md5.equals(raw.computeKey())) {
                        log(StringBuilderUtils.builderOf(i, "findEntryNrByMd5 ", " FOUND;  ").append(deviceModel).append("; ").append(map[i].filePath).toString());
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
        int entryNr = this.savedEntryNr;
        if (entryNr < 0) {
            log("PreLollipopMeasure - No interface saved before. Find one.");
            findInterface();
            return;
        }
        PreLollipopEntry entry = PreLollipopEntries.ENTRIES[entryNr];
        File resolvedFile = resolveFile(entry);
        this.savedInterfaceFile = resolvedFile;
        // A saved entry whose file no longer resolves is dropped, and the search starts over.
        if (resolvedFile != null) {
            this.savedEntryId = entry.readerType;
            log("PreLollipopMeasure - Saved interface found. OK.");
            return;
        }
        this.savedEntryNr = -1;
        log("PreLollipopMeasure - Saved interface NOT found. Find one.");
        findInterface();
    }

    /**
     * An empty filter matches any device; otherwise the model must contain one filter string,
     * ignoring case. For example, filter "abc" matches model "xabc1". Returns null when nothing
     * matches.
     */
    public static File resolveFile(PreLollipopEntry entry) {
        List modelFilter = entry.modelFilter;
        List modelFilter2 = entry.modelFilter;
        String str = entry.filePath;
        if (modelFilter.size() == 0) {
            return ApiModelBase.resolveFile(str);
        }
        for (int i = 0; i < modelFilter2.size(); i++) {
            String lowerCase = ((String) modelFilter2.get(i)).toLowerCase(Locale.ENGLISH);
            if (deviceModel.contains(lowerCase)) {
                return ApiModelBase.resolveFile(str);
            }
        }
        return null;
    }

    /**
     * Returns the indexes of resolvable entries, skipping null keys and keys equal to an earlier
     * entry's. Keys k1, k2, k1 give [0, 1].
     */
    public static ArrayList findInterfaceIndexes() {
        PreLollipopEntry[] entries;
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        int i = 0;
        while (true) {
            entries = PreLollipopEntries.ENTRIES;
            if (i >= entries.length) {
                break;
            }
            PreLollipopEntry raw = entries[i];
            if (resolveFile(raw) != null) {
                String md5 = raw.computeKey();
                if (md5 != null) {
                    int lt = 0;
                    for (int i2 = 0; i2 < arrayList2.size(); i2++) {
                        if (md5.equals(arrayList2.get(i2))) {
                            lt = 1;
                        }
                    }
                    if (lt == 0) {
                        arrayList.add(Integer.valueOf(i));
                        arrayList2.add(md5);
                    }
                }
            }
            i++;
        }
        if (arrayList.size() < 1) {
            log("findInterfaces NOT FOUND");
            return arrayList;
        }
        for (int i3 = 0; i3 < arrayList.size(); i3++) {
            int intValue = ((Integer) arrayList.get(i3)).intValue();
            log(StringBuilderUtils.builderOf(intValue, "findInterfaces ", " FOUND;  ").append(deviceModel).append("; ").append(PreLollipopEntries.ENTRIES[intValue].filePath).toString());
        }
        return arrayList;
    }

    public static void log(String str) {
        // Logs only when the level check for 3 passes.
        if (((Boolean) Launcher.logLevelCheck.invoke(3)).booleanValue()) {
            Log.d(LogTags.sanitizeLogTag("mh3"), ">>> " + str);
        }
    }

    /**
     * The first resolvable entry wins. When none resolves, savedInterfaceFile ends null and
     * savedEntryNr stays unchanged.
     */
    public final void findInterface() {
        int i = 0;
        while (true) {
            PreLollipopEntry[] map = PreLollipopEntries.ENTRIES;
            if (i >= map.length) {
                break;
            }
            PreLollipopEntry raw = map[i];
            File resolvedFile = resolveFile(raw);
            this.savedInterfaceFile = resolvedFile;
            if (resolvedFile != null) {
                this.savedEntryNr = i;
                this.savedEntryId = raw.readerType;
                log(StringBuilderUtils.builderOf(i, "findInterface ", " FOUND;  ").append(deviceModel).append("; ").append(raw.filePath).toString());
                return;
            }
            i++;
        }
        log("findInterface NOT FOUND");
    }
}
