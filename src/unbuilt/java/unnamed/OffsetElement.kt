/*
 * Carries an x and y offset for an OffsetNode. create builds a node with them, and update copies
 * them onto an existing node. Two elements are equal when both coordinates match by
 * Dimension.areEqual.
 */
package unnamed

internal class OffsetElement(@JvmField val x: Float, @JvmField val y: Float) : ModifierNodeElementBase<OffsetNode>() {
    override fun create(): OffsetNode {
        return OffsetNode().also {
            it.x = x
            it.y = y
        }
    }

    override fun update(node: OffsetNode) {
        node.also {
            it.x = x
            it.y = y
        }
    }

    override fun equals(other: Any?): Boolean {
        val otherModifier = other as? OffsetElement ?: return false
        return Dimension.areEqual(x, otherModifier.x) && Dimension.areEqual(y, otherModifier.y)
    }

    override fun hashCode(): Int {
        var result = x.hashCode()
        result = 31 * result + y.hashCode()
        return result
    }
}
