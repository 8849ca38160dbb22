/*
 * Describes a border of a given width, brush and shape as a modifier element. create builds a
 * fresh node from these values. update pushes only the changed values into an existing node and
 * clears its draw cache for each change. equals and hashCode cover the same three values.
 */
package unnamed

class BorderModifierElement(
    val width: Float,
    val brush: BrushValue,
    val shape: StateValue
) : ModifierNodeElement<BorderModifierNode>() {
    override fun create(): BorderModifierNode {
        return BorderModifierNode(width, brush, shape)
    }

    override fun update(modifierNode: BorderModifierNode) {
        val currentWidth = modifierNode.width
        val cache = modifierNode.drawCache
        // Width is compared through Dimension.areEqual rather than !=, the same test equals uses,
        // so update and equality agree on what counts as a width change.
        if (!Dimension.areEqual(currentWidth, width)) {
            modifierNode.width = width
            cache.invalidateCache()
        }
        if (modifierNode.brush != brush) {
            modifierNode.brush = brush
            cache.invalidateCache()
        }
        // A shape change is the only case that also calls TypeUtils.invalidateNode; width and
        // brush changes only clear the node's draw cache.
        if (modifierNode.shape != shape) {
            modifierNode.shape = shape
            cache.invalidateCache()
            TypeUtils.invalidateNode(modifierNode)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BorderModifierElement) return false
        return Dimension.areEqual(width, other.width) &&
                brush == other.brush &&
                shape == other.shape
    }

    override fun hashCode(): Int {
        var result = width.hashCode()
        result = 31 * result + brush.hashCode()
        result = 31 * result + shape.hashCode()
        return result
    }

    override fun toString(): String {
        return "BorderModifierNodeElement(" +
                "width=" + Dimension.format(width) + ", " +
                "brush=$brush, " +
                "shape=$shape" +
                ")"
    }
}
