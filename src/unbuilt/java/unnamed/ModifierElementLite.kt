/*
 * Lighter modifier configuration carrying only an alignment and an optional source; it creates a
 * KeyGestureHandler and fills the remaining updateNode slots with fixed values: no colors, not
 * clipped, active, no size.
 */
package unnamed

class ModifierElementLite(
val alignment:ResultBlock,
val source:DataSource?,
): ModifierElementBase() {
    override fun create(): ModifierNode = KeyGestureHandler(alignment, source)

    override fun update(node: ModifierNode) {
        val gestureNode = node as KeyGestureHandler
        // Read before updateNode so the node's attached state is captured first; only a node that
        // was not attached then gets both resetState calls.
        val recomputeGesture = !gestureNode.attached
        gestureNode.updateNode(source, null, false, true, null, alignment)
        if (recomputeGesture) {
            gestureNode.resetState(false)
            gestureNode.resetState(true)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other === null || javaClass != other.javaClass) return false
        other as ModifierElementLite
        return source == other.source &&
                alignment === other.alignment
    }
    override fun hashCode(): Int {
        var result = source?.hashCode() ?: 0
        result = 961 * result + false.hashCode()
        result = 31 * result + true.hashCode()
        result = 29791 * result + alignment.hashCode()
        result = 923521 * result + true.hashCode()
        return result
    }
}
