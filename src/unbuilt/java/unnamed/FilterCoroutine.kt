/*
 * Builds a suspend action that animates a drag state's offset toward the target anchor's position.
 * It does nothing if that position is NaN and starts from 0 if the current offset is NaN.
 */
package unnamed

internal fun DragState.animateToAnchor(velocity: Float): suspend (DragScope, DragAnchors, Any?) -> Unit =
    { scope, anchors, target ->
        val targetOffset = anchors.positionOf(target)
        if (!targetOffset.isNaN()) {
            var previous = if (offset.value.isNaN()) 0f else offset.value
            animateValue(
                previous,
                targetOffset,
                velocity,
                (config.value as DragConfig).animationSpec
            ) { value, speed ->
                scope.dragTo(value, speed)
                previous = value
            }
        }
    }
