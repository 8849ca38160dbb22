/*
 * Immutable record of request counters, session time in milliseconds and per-format request
 * counts, which Gson maps to and from JSON through the snake_case key in each SerializedName
 * annotation.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class AppStats (

	@SerializedName("seq_num" ) val sequenceNumber: String,
	@SerializedName("preqs" ) val priorRequestCount: Int,
	@SerializedName("preqs_in_session" ) val priorRequestInSessionCount: Int,
	@SerializedName("time_in_session" ) val timeInSessionMilliseconds: Long,
	@SerializedName("preqs_by_format" ) val priorRequestCountByFormat: Map<String, Int>,
	@SerializedName("consent_form_action_identifier" ) val numberOfConsentFormsShown: Int

)
