/*
 * Holds three nullable tier numbers that Gson maps from the JSON names given in the SerializedName
 * annotations. equals and hashCode cover the same three fields, so objects that are equal also
 * hash equally.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class DeviceTierSignals {
    @SerializedName(value = "ad_mem_tier")
    var advertisedMemoryTier: Int? = null

    @SerializedName(value = "avai_mem_tier")
    var availableMemoryTier: Int? = null

    @SerializedName(value = "avai_proc_tier")
    var availableProcessorsTier: Int? = null

    override fun toString(): String {
        return "DeviceTierSignals(advertisedMemoryTier=$advertisedMemoryTier, availableMemoryTier=$availableMemoryTier, availableProcessorsTier=$availableProcessorsTier)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other !is DeviceTierSignals) {
            return false
        } else {
            val otherSignals = other as DeviceTierSignals
            if (this.advertisedMemoryTier != otherSignals.advertisedMemoryTier) {
                return false
            } else if (this.availableMemoryTier != otherSignals.availableMemoryTier) {
                return false
            } else {
                return this.availableProcessorsTier == otherSignals.availableProcessorsTier
            }
        }
    }

    /**
     * Each field adds its hash, or 0 for null, before the running total is multiplied by 31: for
     * tiers 1, 2 and 3 the result is (1*31+2)*31+3 = 1026.
     */
    override fun hashCode(): Int {
        var tier = this.advertisedMemoryTier
        var result = ((tier?.hashCode() ?: 0) * 31).toInt()
        tier = this.availableMemoryTier
        result = (result + (tier?.hashCode() ?: 0)) * 31
        tier = this.availableProcessorsTier
        return (result + (tier?.hashCode() ?: 0)).toInt()
    }
}
