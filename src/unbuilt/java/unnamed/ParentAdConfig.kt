/*
 * Holds a parent ad's configuration: tracking URL lists, flags, recursive request and signal
 * settings, and a mutable list of reward Bundles. Each constructor property is tagged with a
 * SerializedName key. Because rewards is declared in the class body, equals, hashCode and toString
 * are written out by hand to cover it along with the constructor properties.
 */
package unnamed

import android.os.Bundle

/**
 * Several tags differ from their property names; for example innerAdUnitId is tagged
 * initial_ad_unit_id and impressionUrls is tagged imp_urls.
 */
data class ParentAdConfig(
    @SerializedName("initial_ad_unit_id") val innerAdUnitId: String,

    @SerializedName("ad_source_name") val adSourceName: String?,

    @SerializedName("click_urls") val clickUrls: List<String>,

    @SerializedName("imp_urls") val impressionUrls: List<String>,

    @SerializedName("manual_tracking_urls") val manualTrackingUrls: List<String>,

    @SerializedName("fill_urls") val fillUrls: List<String>,

    @SerializedName("video_start_urls") val videoStartUrls: List<String>,

    @SerializedName("video_reward_urls") val videoRewardsUrls: List<String>,

    @SerializedName("video_complete_urls") val videoCompleteUrls: List<String>,


    @SerializedName("is_closable_area_disabled") val isClosableAreaDisabled: Boolean,

    @SerializedName("recursive_request_parameters") val recursiveRequestParameters: RequestParameters,

    @SerializedName("is_analytics_logging_enabled") val isAnalyticsLoggingEnabled: Boolean,

    @SerializedName("recursive_signal_collection")
    val recursiveSignalCollection: RecursiveSignalCollectionConfig?,
    )
{

    /**
     * Defaults to an empty list and may be reassigned or set to null after construction. Since it
     * feeds hashCode, changing it while the object sits in a hash set or map key changes its hash.
     */
    @SerializedName("rewards") var rewards: List<Bundle>? = listOf()

    // rewards lives outside the constructor, so equality and hashing include it explicitly
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ParentAdConfig) {
            return false
        }
        // Compares the same fields that hashCode uses, so equal objects hash alike. Bundle does
        // not override equals, so rewards lists holding distinct Bundles with identical contents
        // compare unequal.
        return innerAdUnitId == other.innerAdUnitId &&
            adSourceName == other.adSourceName &&
            clickUrls == other.clickUrls &&
            impressionUrls == other.impressionUrls &&
            manualTrackingUrls == other.manualTrackingUrls &&
            fillUrls == other.fillUrls &&
            videoStartUrls == other.videoStartUrls &&
            videoRewardsUrls == other.videoRewardsUrls &&
            videoCompleteUrls == other.videoCompleteUrls &&
            isClosableAreaDisabled == other.isClosableAreaDisabled &&
            recursiveRequestParameters == other.recursiveRequestParameters &&
            isAnalyticsLoggingEnabled == other.isAnalyticsLoggingEnabled &&
            rewards == other.rewards &&
            recursiveSignalCollection == other.recursiveSignalCollection
    }

    override fun hashCode(): Int {
        // Each step multiplies the running value by 31 and adds the next field's hash. Nullable
        // fields add 0 when null, booleans add 1 or 0, and Int overflow wraps.
        var result = innerAdUnitId.hashCode()
        result = 31 * result + (adSourceName?.hashCode() ?: 0)
        result = 31 * result + clickUrls.hashCode()
        result = 31 * result + impressionUrls.hashCode()
        result = 31 * result + manualTrackingUrls.hashCode()
        result = 31 * result + fillUrls.hashCode()
        result = 31 * result + videoStartUrls.hashCode()
        result = 31 * result + videoRewardsUrls.hashCode()
        result = 31 * result + videoCompleteUrls.hashCode()
        result = 31 * result + (if (isClosableAreaDisabled) 1 else 0)
        result = 31 * result + recursiveRequestParameters.hashCode()
        result = 31 * result + (if (isAnalyticsLoggingEnabled) 1 else 0)
        result = 31 * result + (rewards?.hashCode() ?: 0)
        result = 31 * result + (recursiveSignalCollection?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Labels rewards as rewardsBundles and recursiveSignalCollection as
        // recursiveSignalCollectionConfig, so logged names differ from the property names.
        return "ParentAdConfig(innerAdUnitId=$innerAdUnitId, adSourceName=$adSourceName, clickUrls=$clickUrls, impressionUrls=$impressionUrls, manualTrackingUrls=$manualTrackingUrls, fillUrls=$fillUrls, videoStartUrls=$videoStartUrls, videoRewardsUrls=$videoRewardsUrls, videoCompleteUrls=$videoCompleteUrls, isClosableAreaDisabled=$isClosableAreaDisabled, recursiveRequestParameters=$recursiveRequestParameters, isAnalyticsLoggingEnabled=$isAnalyticsLoggingEnabled, rewardsBundles=$rewards, recursiveSignalCollectionConfig=$recursiveSignalCollection)"
    }
}
