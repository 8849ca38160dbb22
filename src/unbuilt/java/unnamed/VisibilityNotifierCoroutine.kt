/*
 * Suspend function that checks whether the VisibilityInfo has both a global and a local rect with
 * the same width and height as its bounds. If so, it launches one EventDispatchBlock for each
 * entry of the inherited map in the inherited scope. The continuation frame keeps label and owner,
 * so a resumed call continues at label 1 with the stored owner.
 */
package unnamed

import ads_mobile_sdk.DispatcherConfig
import ads_mobile_sdk.EventDispatchBlock
import ads_mobile_sdk.EventDispatcher
import ads_mobile_sdk.VisibilityInfo
import ads_mobile_sdk.VisibilityNotifierContinuation

class VisibilityNotifierCoroutine(scope: CoroutineScope, map: Map<String?, EventPayload>, config: DispatcherConfig) : ScopedMapCoroutine(scope, map, config), SuspendFunction {
    override fun invoke(info: VisibilityInfo, continuation: Continuation): Any? {
        var owner: ScopedMapCoroutine = this
        val frame: VisibilityNotifierContinuation
        // The sign bit of label marks a frame being resumed, and removing it restores the real
        // label. Example: Int.MIN_VALUE + 1 minus Int.MIN_VALUE gives 1.
        if (continuation is VisibilityNotifierContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
            // Reuse the frame of a resumed call
            continuation.label -= Int.MIN_VALUE
            frame = continuation
        } else {
            frame = VisibilityNotifierContinuation(this, continuation as ContinuationBase)
        }
        var result = frame.result
        when (frame.label) {
            0 -> {
                ResultUtils.throwOnFailure(result)
                // Label 1 is set before the check, which has no suspension point, so execution
                // continues straight to the dispatch step.
                frame.owner = this
                frame.label = 1
                val bounds = info.bounds
                val localRect = info.localRect
                val globalRect = info.globalRect
                val width = bounds.width()
                val height = info.bounds.height()
                // Example: bounds 100x50, globalRect 100x50 with hasGlobalRect true, localRect
                // 100x40: localMatches is false, so result is false and nothing is dispatched.
                val globalMatches = info.hasGlobalRect && globalRect.height() == height && globalRect.width() == width
                val localMatches = info.hasLocalRect && localRect.height() == height && localRect.width() == width
                result = globalMatches && localMatches
            }

            1 -> {
                owner = frame.owner
                ResultUtils.throwOnFailure(result)
            }

            else -> {
                ErrorUtils.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        if (result as Boolean) {
            // Each entry launches its own job, and an empty map launches none.
            for (entry in (owner.map as Map<*, *>).entries) {
                val key = entry.key as String
                val value = entry.value as EventPayload
                EventDispatcher.launch(owner.scope as CoroutineScope, null, EventDispatchBlock(key, value, null, 9), 3)
            }
        }
        return UnitValue.INSTANCE
    }
}
