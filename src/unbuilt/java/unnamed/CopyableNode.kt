package unnamed

import androidx.compose.ui.node.ModifierNodeElement

class CopyableNode : ModifierNodeElement<DelegateNode>() {
    var delegate: DelegateNode? = null
    var config: NodeConfig? = null

    /**
     * Each node receives this element so it can read delegate and config from it.
     */
    override fun create(): DelegateNode {
        return DelegateNode(this)
    }

    override fun update(node: DelegateNode) {
        // The node reads its state from the element, so it is handed the new one.
        node.element = this
    }

    /**
     * Identity equality with a fixed hash code: equal hashes, but only the same instance counts as
     * unchanged.
     */
    override fun equals(other: Any?): Boolean {
        return other === this
    }

    override fun hashCode(): Int {
        return 234
    }
}
