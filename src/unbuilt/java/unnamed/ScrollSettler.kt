/*
 * Packs offsetX (high 32 bits) and offsetY (low 32 bits) into one Long and passes it with the
 * scrollable state to ElapsedTimer.measureElapsed.
 */
package unnamed

class ScrollSettler(
    private val scrollState: SessionOwner,
    private val offsetX: Float,
    private val offsetY: Float
) {
    suspend fun settle() {
        val packedValue = (offsetX.toRawBits().toLong() shl 32) or (offsetY.toRawBits().toLong() and 0xFFFFFFFFL)
        ElapsedTimer.measureElapsed(scrollState.scrollableState, packedValue)
    }
}
