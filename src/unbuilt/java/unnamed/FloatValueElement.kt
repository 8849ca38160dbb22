/*
 * Modifier element that carries a single FloatValue into its node, setting it on create and again
 * on every update.
 */
package unnamed

class FloatValueElement(val value: FloatValue) :
    ModifierNodeElement<FloatValueNode>() {
    override fun create(): FloatValueNode {
        val node = FloatValueNode()
        node.value = value
        return node
    }

    override fun update(modifierNode: FloatValueNode) {
        modifierNode.value = value
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val element = other as? FloatValueElement ?: return false
        return this.value == element.value
    }

    /**
     * The hash covers only value.amount, while equals compares whole values, so values that
     * compare equal must share the same amount.
     */
    override fun hashCode(): Int {
        return value.amount.hashCode()
    }
}
