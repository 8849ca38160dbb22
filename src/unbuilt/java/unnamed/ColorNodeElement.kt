/*
 * Creates a NodeImpl from the default node style with defaultColorProvider attached, and on update
 * re-attaches that provider and copies the state's color into the node. Equality depends only on
 * type.
 */
package unnamed

internal class ColorNodeElement : NodeElement<NodeImpl>() {

    override fun create(): NodeImpl = NodeImpl(defaultNodeStyle).also { it.provider = defaultColorProvider }

    override fun update(node: NodeImpl) {
        val c = defaultColorProvider
        // Reference check, so update does nothing while the node already holds the same provider
        // object; a null state also leaves the color untouched.
        if (node.provider !== c) {
            node.provider = c
            val db = node.state ?: return
            if (db.color != node.color) {
                node.color = db.color
                node.invalidate()
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ColorNodeElement) return false
        return true
    }

    override fun hashCode(): Int = defaultColorProvider.hashCode()
}
