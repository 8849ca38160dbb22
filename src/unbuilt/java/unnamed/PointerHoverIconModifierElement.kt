/*
 * Holds a pointer hover icon for a node: create sets it on a new node, and update pushes a changed
 * icon, refreshing the node only while it is attached. Equality uses the icon alone.
 */
package unnamed

internal class PointerHoverIconModifierElement(
    private val icon: PointerIcon,
) : NodeElementBase() {

    override fun create(): ModifierNode {
        return PointerHoverIconModifierNode().apply {
            this.icon = this@PointerHoverIconModifierElement.icon
        }
    }

    override fun update(node: ModifierNode) {
        (node as PointerHoverIconModifierNode).let { hoverNode ->
            if (hoverNode.icon != icon) {
                hoverNode.icon = icon
                if (hoverNode.isAttached) {
                    hoverNode.updateIcon()
                }
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return (other is PointerHoverIconModifierElement) &&
                (icon == other.icon)
    }

    override fun hashCode(): Int {
        // 1237 is the boolean hash of false, matching the fixed overrideDescendants=false shown by
        // toString.
        return (31 * icon.hashCode()) + 1237
    }

    override fun toString(): String {
        return "PointerHoverIconModifierElement(icon=" +
                "${icon}, overrideDescendants=false)"
    }
}
