/*
 * Converts an option into a ModelSource according to the mode byte: 0 expects a Uri, 1 a File, 2 a
 * CachePath, 3 an integer resource id, and any other mode a String. Each branch casts option to
 * its type, so a mismatched option throws ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;

import java.io.File;

public final class SourceMapper {
    public final byte mode;
    public SourceMapper(byte mode) {
        this.mode = mode;
    }

    public final ModelSource toSource(Object option, ImageOptions fetcher) {
        switch (this.mode) {
            case 0: {
                return Sources.parseUri(((Uri) option).toString());
            }
            case 1: {
                return Sources.fromFilePath(((File) option).getPath());
            }
            case 2: {
                return Sources.fromFilePath(((CachePath) option).path.asString());
            }
            case 3: {
                int intValue = ((Number) option).intValue();
                Context context = fetcher.context;
                try {
                    // An id counts only if resources report an entry name for it; an unknown id
                    // returns null instead of throwing.
                    if (context.getResources().getResourceEntryName(intValue) == null) {
                        return null;
                    }
                } catch (Resources.NotFoundException e) {
                    return null;
                }
                // A valid id becomes an android.resource URI built from the package name followed
                // by the numeric id.
                return Sources.parseUri("android.resource://" + context.getPackageName() + "/" + intValue);
            }
            default: {
                return Sources.parseUri((String) option);
            }
        }
    }
}
