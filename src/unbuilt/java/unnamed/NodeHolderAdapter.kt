/*
 * Wraps a prebuilt node as a modifier element: create returns holder.node, update does nothing,
 * and equality is by identity.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement

class NodeHolderAdapter(
    val holder: NodeHolder
) : ModifierNodeElement<HeldNode>() {

    override fun create(): HeldNode {
        return holder.node as HeldNode
    }

    override fun update(node: HeldNode) {
        // The held node needs no update.
    }

    override fun equals(other: Any?): Boolean {
        return other === this
    }

    override fun hashCode(): Int {
        return (holder.node as HeldNode).hashCode()
    }
}
