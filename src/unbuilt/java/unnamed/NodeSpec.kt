/*
 * Describes a Compose modifier node of type NodeImpl through eight settings. create builds a fresh
 * node and copies all eight onto it, while update hands the same values to an existing node
 * through updateState. equals and hashCode both cover all eight fields, so two elements with the
 * same settings compare equal and have the same hash.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement

private class NodeSpec(
    private val host: Host?,
    private val anchor: Anchor?,
    private val slot: DataSource?,
    private val sorter: Orientation,
    private val filter: Filter,
    private val style: Style?,
    private val expanded: Boolean,
    private val pinned: Boolean,
) : ModifierNodeElement<NodeImpl>() {

    override fun create() = NodeImpl().apply {
        filter = this@NodeSpec.filter
        sorter = this@NodeSpec.sorter
        expanded = this@NodeSpec.expanded
        anchor = this@NodeSpec.anchor
        slot = this@NodeSpec.slot
        style = this@NodeSpec.style
        pinned = this@NodeSpec.pinned
        host = this@NodeSpec.host
    }

    override fun update(node: NodeImpl) {
        // updateState takes pinned before expanded, which is not the constructor order, so a swap
        // here would mix up the two flags.
        node.updateState(host, anchor, slot, sorter, filter, style, pinned, expanded)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass makes an instance of any other class unequal, even if it has
        // matching fields.
        if (other == null || javaClass != other.javaClass) return false
        other as NodeSpec
        return filter == other.filter && sorter == other.sorter && expanded == other.expanded &&
            anchor == other.anchor && slot == other.slot && style == other.style &&
            pinned == other.pinned && host == other.host
    }

    /**
     * The fields are folded in with the multiplier 31, and a null nullable field adds 0.
     */
    override fun hashCode(): Int {
        var result = filter.hashCode()
        result = 31 * result + sorter.hashCode()
        result = 31 * result + expanded.hashCode()
        // slot of a flag that is always false
        result = 31 * result + false.hashCode()
        result = 31 * result + (anchor?.hashCode() ?: 0)
        result = 31 * result + (slot?.hashCode() ?: 0)
        result = 31 * result + (style?.hashCode() ?: 0)
        result = 31 * result + pinned.hashCode()
        result = 31 * result + (host?.hashCode() ?: 0)
        return result
    }
}
