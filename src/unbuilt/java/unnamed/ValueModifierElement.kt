/*
 * Modifier element that sets a ValueHolder on its node and notifies the node only when update
 * brings a different holder.
 */
package unnamed

internal class ValueModifierElement(val value: ValueHolder) :
    ModifierNodeElement<ValueModifierNode>() {
    override fun create(): ValueModifierNode {
        val node = ValueModifierNode()
        // create sets the holder without calling onHolderChanged, so that hook runs only on
        // updates.
        node.holder = value
        return node
    }

    override fun update(modifierNode: ValueModifierNode) {
        // When the holder is equal to the current one, update does nothing, which avoids a
        // redundant onHolderChanged call.
        if (value != modifierNode.holder) {
            modifierNode.holder = value
            modifierNode.onHolderChanged()
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ValueModifierElement) return false
        return other.value == value
    }

    override fun hashCode(): Int = value.hashCode()
}
