/*
 * Action whose invoke builds or returns a value chosen by the kind byte set at construction. Each
 * call for kinds 0, 2, 4, 5, 7, 9 and 11 creates a new object, while kinds 3, 6 and 10 return
 * shared instances. Kind 8 yields null, and any kind outside 0 to 11 throws IllegalStateException.
 */
package unnamed;

import android.os.StatFs;

import androidx.work.Worker;

import java.io.File;

public final class ServiceFactory implements Action {
    public final byte kind;

    public ServiceFactory(byte b) {
        this.kind = b;
    }

    /**
     * The worker argument is not kept; kind 12 makes invoke always throw.
     */
    public ServiceFactory(Worker worker) {
        this.kind = 12;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return new FloatValue2(0.0f);
            case 1:
                return Boolean.valueOf(!PreLollipopMeasure.findInterfaceIndexes().isEmpty());
            case 2:
                return new SystemInfoFragment();
            case 3:
                return UnitValue2.INSTANCE;
            case 4:
                return new LongValue(0L);
            case 5:
                return new LongValue(0L);
            case 6:
                return EmptyCallback.INSTANCE;
            case 7:
                return new Checkpoint();
            case 8:
                return null;
            case 9:
                final IoDispatcher ioDispatcher = Singletons.ioDispatcher;
                final CachePath cachePath = Singletons.cacheRoot.resolve("coil3_disk_cache");
                // This 10 MiB fallback stays in effect when creating the directory or querying
                // StatFs throws.
                long j = 10485760;
                try {
                    File file = cachePath.toFile();
                    file.mkdir();
                    String absolutePath = file.getAbsolutePath();
                    // Example: a 64 GiB volume gives about 1.37 GB, held to 250 MiB; a 200 MiB
                    // volume gives 4 MiB, raised to 10 MiB.
                    StatFs statFs = new StatFs(absolutePath);
                    long blockCountLong = statFs.getBlockCountLong();
                    // 2% of the volume, kept between 10 MiB and 250 MiB
                    j = Launcher.coerceIn((long) (0.02d * (statFs.getBlockSizeLong() * blockCountLong)), 10485760L, 262144000L);
                } catch (Exception unused) {
                }
                DiskCacheHandle diskCacheHandle = new DiskCacheHandle(new DiskCacheBuilder(ioDispatcher, cachePath, j));
                return diskCacheHandle;
            case 10:
                return UnitValue.INSTANCE;
            case 11:
                return new SettingsFragment();
            default:
                throw new IllegalStateException("Expedited WorkRequests require a Worker to provide an implementation for `getForegroundInfo()`");
        }
    }
}
