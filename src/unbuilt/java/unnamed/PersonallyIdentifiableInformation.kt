/*
 * Holds device and app identifiers for JSON, each property mapped by JsonKey to its wire name.
 * Every field is nullable with a null default, so an instance can start empty and be filled as
 * values become known. The version 1 per-app ID creation time has two fields, one under a
 * milliseconds key and one under a seconds key.
 */
package unnamed

data class PersonallyIdentifiableInformation(
    @JsonKey("pvid") var appSetId: String? = null,
    @JsonKey("pvid_s") var appSetIdScope: Int? = null,

    @JsonKey("paidv1_id_android") var perAppIdV1: String? = null,
    @JsonKey("paidv1_creation_time_android") var paidV1CreationTimeMilliseconds: Long? = null,
    @JsonKey("paidv1_creation_time_android_seconds") var paidV1CreationTimeSeconds: Long? = null,

    @JsonKey("paidv2_id_android") var perAppIdV2: String? = null,
    @JsonKey("paidv2_creation_time_android") var paidV2CreationTimeMilliseconds: Long? = null,
    @JsonKey("paidv2_user_option_android") var paidV2UserOption: Boolean? = null,
    @JsonKey("paidv2_pub_option_android") var paidV2PubOption: Boolean? = null,

    @JsonKey("rdid") var adId: String? = null,
    @JsonKey("is_lat") var isLimitedAdTracking: Boolean? = null,
    @JsonKey("idtype") var idTypeParameter: String? = null,
    @JsonKey("adsid") var adsId: String? = null,

    @JsonKey("afai") var amazonFireAdId: String? = null,
    @JsonKey("is_afai_lat") var isAmazonFireAdIdLimitAdTracking: Boolean? = null
)
