/*
 * Wraps a provider function in a LayerBlockNode. Update stores the new function and, when the node
 * is attached, pushes it to the wrapped coordinator. Elements are equal only if they hold the very
 * same function object.
 */
package unnamed

internal class ProviderElement(
    val provider: kotlin.jvm.functions.Function1<Any?, Any?>,
) : NodeElement<LayerBlockNode>() {

    override fun create(): LayerBlockNode = LayerBlockNode(this.provider)

    override fun update(node: LayerBlockNode) {
        node.layerBlock = this.provider
        // A detached node only keeps the function; it is pushed once the node is attached.
        if (!node.node.isAttached) return
        val wrapped = requireCoordinator(node, 2).wrapped ?: return
        wrapped.updateLayerBlock(this.provider, true)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProviderElement) return false
        return this.provider === other.provider
    }

    override fun hashCode(): Int = provider.hashCode()
}
