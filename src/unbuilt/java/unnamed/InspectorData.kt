/*
 * Immutable snapshot of app, device, SDK, storage, ad slot and privacy data, whose fields carry
 * JsonName annotations that fix their serialized keys. Five fields are filled in at construction
 * rather than passed in. Equality and hashing compare every constructor value plus plugin, but not
 * the other four filled-in fields. The class therefore behaves like a hand-written data class.
 */
package unnamed

import android.os.Build

/**
 * Four constructor values are nullable: cld, uiStorage, maxAdContentRating and the non-payload
 * string fields are not.
 */
class InspectorData(
    @field:JsonName("appInfo") val appInfo: AdEventPayload,
    @field:JsonName("sdkVersion") val sdkVersion: String,
    @field:JsonName("gesture") val gesture: String,
    @field:JsonName("isGamRegisteredTestDevice") val isGamRegisteredTestDevice: Boolean,
    @field:JsonName("isSimulator") val isSimulator: Boolean,
    @field:JsonName("adapters") val adapters: AdResponse2,
    @field:JsonName("networkExtras") val networkExtras: String,
    @field:JsonName("serverData") val serverData: AdEventPayload,
    @field:JsonName("cld") val cld: AdEventPayload?,
    @field:JsonName("uiStorage") val uiStorage: AdEventPayload?,
    @field:JsonName("userDisk") val userDisk: AdEventPayload,
    @field:JsonName("openAction") val openAction: String,
    @field:JsonName("adSlots") val adSlots: AdEventPayload,
    @field:JsonName("applicationVolume") val applicationVolume: Float,
    @field:JsonName("applicationMuted") val applicationMuted: Boolean,
    @field:JsonName("maxAdContentRating") val maxAdContentRating: String?,
    @field:JsonName("publisherFirstPartyIdEnabled") val publisherFirstPartyIdEnabled: Int,
    @field:JsonName("privacy") val privacy: AdEventPayload
) {
    /**
     * Always empty here, yet it is still part of equals, hashCode and toString.
     */
    @field:JsonName("plugin") val plugin: String = ""
    /**
     * Both version fields copy sdkVersion at construction, so they can never differ from it.
     */
    @field:JsonName("internalSdkVersion") val internalSdkVersion: String = sdkVersion
    @field:JsonName("decagonVersion") val decagonVersion: String = sdkVersion
    @field:JsonName("platform") val platform: String = "ANDROID"
    /**
     * Read from the running device once, when the object is built.
     */
    @field:JsonName("osVersion") val osVersion: String = Build.VERSION.RELEASE

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact class match rather than an is check, so a subclass instance never equals a base
        // instance.
        if (javaClass != other?.javaClass) return false
        other as InspectorData

        if (appInfo != other.appInfo) return false
        if (sdkVersion != other.sdkVersion) return false
        if (gesture != other.gesture) return false
        if (isGamRegisteredTestDevice != other.isGamRegisteredTestDevice) return false
        if (isSimulator != other.isSimulator) return false
        if (adapters != other.adapters) return false
        if (networkExtras != other.networkExtras) return false
        if (serverData != other.serverData) return false
        if (cld != other.cld) return false
        if (uiStorage != other.uiStorage) return false
        if (userDisk != other.userDisk) return false
        if (openAction != other.openAction) return false
        if (adSlots != other.adSlots) return false
        // compareTo uses a total order: two NaN volumes count as equal, and 0.0 and -0.0 count as
        // different. This matches Float.hashCode below, so equal objects hash alike.
        if (applicationVolume.compareTo(other.applicationVolume) != 0) return false
        if (applicationMuted != other.applicationMuted) return false
        if (maxAdContentRating != other.maxAdContentRating) return false
        if (publisherFirstPartyIdEnabled != other.publisherFirstPartyIdEnabled) return false
        if (privacy != other.privacy) return false
        if (plugin != other.plugin) return false

        return true
    }

    /**
     * Standard 31-multiplier fold over the same fields equals compares. internalSdkVersion,
     * decagonVersion, platform and osVersion are left out, just as equals leaves them out.
     */
    override fun hashCode(): Int {
        var result = appInfo.hashCode()
        result = 31 * result + sdkVersion.hashCode()
        result = 31 * result + gesture.hashCode()
        // Booleans fold in as 1 for true and 0 for false.
        result = 31 * result + (if (isGamRegisteredTestDevice) 1 else 0)
        result = 31 * result + (if (isSimulator) 1 else 0)
        result = 31 * result + adapters.hashCode()
        result = 31 * result + networkExtras.hashCode()
        result = 31 * result + serverData.hashCode()
        // The nullable fields use Kotlin's Any?.hashCode(), which gives 0 for null, so a null cld
        // or uiStorage does not throw.
        result = 31 * result + cld.hashCode()
        result = 31 * result + uiStorage.hashCode()
        result = 31 * result + userDisk.hashCode()
        result = 31 * result + openAction.hashCode()
        result = 31 * result + adSlots.hashCode()
        result = 31 * result + applicationVolume.hashCode()
        result = 31 * result + (if (applicationMuted) 1 else 0)
        result = 31 * result + maxAdContentRating.hashCode()
        result = 31 * result + publisherFirstPartyIdEnabled.hashCode()
        result = 31 * result + privacy.hashCode()
        result = 31 * result + plugin.hashCode()
        return result
    }

    override fun toString(): String {
        // Several labels differ from the JSON keys, for example adapterData for adapters and
        // userStorage for userDisk, so log text will not match serialized output word for word.
        return "InspectorData(appInfo=$appInfo, sdkVersion=$sdkVersion, gesture=$gesture, isGamRegisteredTestDevice=$isGamRegisteredTestDevice, isSimulator=$isSimulator, adapterData=$adapters, networkExtras=$networkExtras, serverData=$serverData, cldData=$cld, uiStorage=$uiStorage, userStorage=$userDisk, openAction=$openAction, adSlotData=$adSlots, applicationVolume=$applicationVolume, applicationMuted=$applicationMuted, maxAdContentRating=$maxAdContentRating, publisherFirstPartyIdEnabled=$publisherFirstPartyIdEnabled, privacy=$privacy, plugin=$plugin)"
    }
}
