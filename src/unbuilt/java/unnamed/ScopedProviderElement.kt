/*
 * Modifier element that builds a provider by passing its key to its factory and keeps that
 * provider attached to the node. create attaches the first provider. Each update makes a new one
 * and swaps it in.
 */
package unnamed

internal class ScopedProviderElement(
    val key: DataSource,
    val factory: ProviderFactory,
) : ModifierNodeElement<ScopedProviderNode>() {

    override fun create(): ScopedProviderNode {
        val target = factory.create(key)
        val node = ScopedProviderNode()
        node.provider = target
        // Stores the provider before attaching it, so a later update can detach this same
        // instance.
        node.attach(target)
        return node
    }

    override fun update(node: ScopedProviderNode) {
        // A new provider is built on every update, even when key and factory have not changed.
        val target = factory.create(key)
        // Release the previous provider before switching to the new one.
        node.detach(node.provider)
        node.provider = target
        node.attach(target)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScopedProviderElement) return false
        return key == other.key && factory == other.factory
    }

    override fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result + factory.hashCode()
        return result
    }
}
