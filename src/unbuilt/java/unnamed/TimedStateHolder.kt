/*
 * Defines a layout node element that holds a start time and a state value. create builds a
 * TimedStateNode with both plus an initial lastOffset. update pushes new inputs into an existing
 * node, invalidating layout only when the value changed and draw every time.
 */
package unnamed

internal class TimedStateHolder(
    val startTime: Long,
    val value: StateValue
) : NodeElementBase<ModifierNode>() {
    override fun create(): ModifierNode {
        val node = TimedStateNode()
        node.startTime = startTime
        node.value = value
        // Two packed NaN float bit patterns as the initial value
        node.lastOffset = 9205357640488583168L
        return node
    }

    override fun update(node: ModifierNode) {
        (node as TimedStateNode).startTime = startTime
        if (node.value != value) {
            node.value = value
            NodeInvalidation.invalidateLayout(node)
        }
        DrawInvalidation.invalidateDraw(node)
    }

    override fun equals(other: Any?): Boolean {
        val rhs = other as? TimedStateHolder
        return rhs != null && PackedValues.areEqual(startTime, rhs.startTime) && value == rhs.value
    }

    override fun hashCode() = (startTime.hashCode() * 961 + 1065353216) * 31 + value.hashCode()
}
