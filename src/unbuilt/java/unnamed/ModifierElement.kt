/*
 * Describes a modifier configuration that builds an ElementNode on first use and later pushes its
 * six values into that existing node through updateNode, so the node is reused rather than rebuilt
 * when only values change. Equality compares source, colors, size and the two flags by value but
 * alignment by reference.
 */
package unnamed

class ModifierElement(
val source:DataSource?,
val colors:ColorProvider?,
val clipped:Boolean,
val isActive:Boolean,
val size:SizeSpec?,
val alignment:ResultBlock,
    ): ModifierElementBase() {
    override fun create(): ModifierNode {
        val sizeValue = size
        val alignmentValue = alignment
        return ElementNode(source, colors, clipped, isActive, sizeValue, alignmentValue)
    }
    override fun update(node: ModifierNode) {
        // The cast assumes the node came from create on this class; any other node type throws
        // ClassCastException.
        val elementNode = node as ElementNode
        val sizeValue = size
        val alignmentValue = alignment
        elementNode.updateNode(source, colors, clipped, isActive, sizeValue, alignmentValue)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other === null || javaClass != other.javaClass) return false
        other as ModifierElement
        return source == other.source &&
                colors == other.colors &&
                clipped == other.clipped &&
                isActive == other.isActive &&
                size == other.size &&
                alignment === other.alignment
    }
    override fun hashCode(): Int {
        var result = source?.hashCode() ?: 0
        result = 31 * result + (colors?.hashCode() ?: 0)
        result = hashBoolean(31 * result, 31, clipped)
        result = hashBoolean(result, 961, isActive)
        result = 31 * (result + (size?.hashCode() ?: 0))
        result += alignment.hashCode()
        return result
    }
}
