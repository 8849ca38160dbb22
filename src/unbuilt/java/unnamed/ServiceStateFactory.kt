/*
 * A modifier element that builds a ServiceStateNode holding source and, on update, reassigns
 * source and invalidates the node so it picks up the change.
 */
package unnamed

class ServiceStateFactory(
    val source: ServiceState
) : ModifierNodeElement<ServiceStateNode>() {

    override fun create(): ServiceStateNode {
        val node = ServiceStateNode()
        node.state = source
        return node
    }

    override fun update(node: ServiceStateNode) {
        node.state = source
        NodeInvalidation.invalidate(node)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ServiceStateFactory) return false
        val otherFactory = other

        // Equality is by reference identity of source, which agrees with hashing on source.
        if (source !== otherFactory.source) return false

        return true
    }

    override fun hashCode(): Int {
        return source.hashCode()
    }
}
