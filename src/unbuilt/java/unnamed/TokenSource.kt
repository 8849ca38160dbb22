package unnamed

interface TokenSource {
    suspend fun fetchRaw(): String?

    // Returns the first capture group of the shared pattern in the raw value.
    suspend fun fetchValue(): String? {
        // A null raw value or no match yields null rather than an error.
        val raw = fetchRaw() ?: return null
        val match = TokenPatterns.pattern.find(raw) ?: return null
        return match.groups()[1] as String?
    }
}
