/*
 * Modifier element that hands one DelegateFactory to its node's padding field on create and on
 * update.
 */
package unnamed

internal class ModifierDelegateElement(
    val delegate: DelegateFactory,
) : ModifierNodeElement<DelegateNode>() {

    override fun create(): DelegateNode {
        val node = DelegateNode()
        node.padding = delegate
        return node
    }

    override fun update(node: DelegateNode) {
        node.padding = delegate
    }

    override fun equals(other: Any?): Boolean {
        // Has no identity shortcut; equality and hashing both rest on the delegate alone.
        val element = other as? ModifierDelegateElement ?: return false
        return delegate == element.delegate
    }

    override fun hashCode(): Int = delegate.hashCode()
}
