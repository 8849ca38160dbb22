/*
 * Holds an API error's code, message and domain, each read and written under its own JSON key.
 * Equality and hashing cover all three fields, and toString prints the object through a
 * pretty-printing config that uses the standard naming policy.
 */
package unnamed

class ApiErrorResponse(
    @field:JsonKey("Code")
    val code: Int,
    @field:JsonKey("Message")
    val message: String,
    @field:JsonKey("Domain")
    val domain: String
): ApiModelBase() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ApiErrorResponse) return false

        if (code != other.code) return false
        if (message != other.message) return false
        if (domain != other.domain) return false

        return true
    }

    /**
     * Folds the three hashes with the multiplier 31, so errors that are equal under equals also
     * hash alike; with code 1, the first step gives 31 * 1 + message.hashCode().
     */
    override fun hashCode(): Int {
        var result = code.hashCode()
        result = 31 * result + message.hashCode()
        result = 31 * result + domain.hashCode()
        return result
    }

    override fun toString(): String {
        val config = JsonConfig()
        config.fieldNamingPolicy = NamingPolicy.STANDARD
        config.prettyPrinting = true
        return com.google.gson.a(config).g(this)
    }
}
