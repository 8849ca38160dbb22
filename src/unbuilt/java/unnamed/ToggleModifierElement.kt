/*
 * Describes a toggle node: create and update both copy enabled and onToggle onto the node, so
 * update always overwrites them even when they are unchanged.
 */
package unnamed

private class ToggleModifierElement(
    private val onToggle: Function1<*, Unit>,
    private val enabled: Boolean,
) :
    NodeElementBase() {
    override fun create(): ModifierNode {
        val toggleNode = ToggleModifierNode()
        toggleNode.enabled = enabled
        toggleNode.onToggle = onToggle
        return toggleNode
    }

    override fun update(node: ModifierNode) {
        val toggleNode = node as ToggleModifierNode
        toggleNode.enabled = enabled
        toggleNode.onToggle = onToggle

    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The callback is compared by identity, so a new lambda instance makes the element unequal
        // even with the same body.
        return other is ToggleModifierElement &&
                enabled == other.enabled &&
                onToggle === other.onToggle
    }

    override fun hashCode(): Int {
        var hash = enabled.hashCode()
        hash = hash * 31 + onToggle.hashCode()
        return hash
    }
}
