/*
 * Two optional quality values that Gson maps from the JSON fields pcc and dload.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class AdUnitQualitySignals(
    /**
     * The count of prior clicks
     */
    @field:SerializedName("pcc")
    val priorClickCount: Int?,

    @field:SerializedName("dload")
    val loadDuration: Long?
)
