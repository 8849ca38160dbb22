/*
 * Modifier element that creates or updates a SourceNode holding the same source. Equality uses
 * source identity, so elements with the same source instance compare equal and are updated in
 * place.
 */
package unnamed

internal class SourceNodeElement(
    val source: InteractionHandle
) : NodeElementBase() {
    override fun create() = SourceNode().apply { source = this@SourceNodeElement.source }
    override fun update(node: ModifierNode) { (node as SourceNode).source = source }
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SourceNodeElement) return false
        if (source !== other.source) return false
        return true
    }
    override fun hashCode(): Int = source.hashCode()
}
