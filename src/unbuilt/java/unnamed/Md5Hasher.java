/*
 * Creates one MD5 MessageDigest when the class initialises. If the provider lacks MD5, the error
 * is logged and md5Digest stays null, so callers must handle null.
 */
package unnamed;

import android.util.Log;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Holds a shared MD5 digest, or null when the algorithm is unavailable.
 */
public abstract class Md5Hasher {
    /**
     * The tag comes from DigestLogSource, not from this class.
     */
    public static final String logTag = DigestLogSource.class.getSimpleName();

    public static final MessageDigest md5Digest;

    static {
        MessageDigest tempMessageDigest = null;
        try {
            tempMessageDigest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            String tag = logTag;
            // Level 3 is Log.DEBUG.
            if (Log.isLoggable(tag, 3)) {
                SdkLogger.debug(tag, "Error while instantiating messageDigest", e);
            }
        }
        md5Digest = tempMessageDigest;
    }
}
