package unnamed

/**
 * MemorySignals groups memory information; every value is optional.
 */
internal data class MemorySignals(
    @field:JsonFieldName("runtime_free")
    var runtimeFreeMemory: Long? = null,
    @field:JsonFieldName("runtime_max")
    var runtimeMaxMemory: Long? = null,
    @field:JsonFieldName("runtime_total")
    var runtimeTotalMemory: Long? = null,
    @field:JsonFieldName("web_view_count")
    var webviewCount: Int? = null,
)
