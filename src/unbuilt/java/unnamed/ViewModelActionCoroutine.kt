/*
 * A coroutine body that runs one action, chosen by kind, on a ViewModelHolder's scale or offset
 * animations.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class ViewModelActionCoroutine(
    val _this: ViewModelHolder,
    kind: Byte
) : suspend (CoroutineScope) -> Unit {
    // Selects which of the merged animation actions runs.
    val kind: Byte = kind

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0.toByte() -> {
                _this.scale.snapTo(1.0f)
            }

            1.toByte() -> {
                // Kind 1 snaps the offset to zero, sets the holder's offset to 0 and clears
                // inProgress, in that order.
                _this.offset.snapTo(PackedOffset(0L))
                _this.setOffset(0L)
                _this.inProgress.value = false
            }

            2.toByte() -> {
                _this.offset.stop()
            }

            else -> {
                _this.scale.stop()
            }
        }
    }
}
