/*
 * Abstract base that joins a Play Core internal superclass, constructed with a null argument, to
 * the callback interface.
 */
package unnamed;

import com.google.android.gms.internal.playcore_hsdp.zzb;

public abstract class PlayCoreTaskBase extends zzb implements PlayCoreCallback {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    protected PlayCoreTaskBase() {
        super(null);
    }
}
