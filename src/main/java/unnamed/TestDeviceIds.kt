package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import java.security.MessageDigest

/** The id by which Google's ad and consent SDKs know this device as a test device. */
object TestDeviceIds {
    /** The MD5 of the ANDROID_ID in upper-case hex, or null without an ANDROID_ID. */
    @SuppressLint("HardwareIds")
    fun getHashedId(ctx: Context): String? {
        val androidId = Settings.Secure.getString(ctx.contentResolver, Settings.Secure.ANDROID_ID) ?: return null
        // toByteArray encodes as UTF-8. The digest is 16 bytes, giving 32 upper-case hex digits,
        // so byte 0xAB becomes "AB".
        return MessageDigest.getInstance("MD5").digest(androidId.toByteArray()).toHexString().uppercase()
    }
}
