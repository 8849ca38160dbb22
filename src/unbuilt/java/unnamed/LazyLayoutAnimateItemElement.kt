/*
 * Modifier element carrying three animation specs: item fade-in, placement and fade-out. create
 * builds a fresh node with them and update copies them onto an existing node. equals and hashCode
 * compare exactly these three specs.
 */
package unnamed

class LazyLayoutAnimateItemElement(
    val fadeInSpec: FiniteAnimSpec,
    val placementSpec: FiniteAnimSpec,
    val fadeOutSpec: FiniteAnimSpec
) : NodeElementBase() {
    override fun create(): ModifierNode {
        val node = LazyLayoutAnimateItemNode()
        node.fadeInSpec = fadeInSpec
        node.placementSpec = placementSpec
        node.fadeOutSpec = fadeOutSpec
        return node
    }

    override fun update(node: ModifierNode) {
        val itemNode = node as LazyLayoutAnimateItemNode
        itemNode.fadeInSpec = fadeInSpec
        itemNode.placementSpec = placementSpec
        itemNode.fadeOutSpec = fadeOutSpec
    }

    override fun equals(other: Any?): Boolean {
        // The same reference is equal at once. Otherwise the other object must be this element
        // type with all three specs equal.
        if (this !== other) {
            if (other is LazyLayoutAnimateItemElement) {
                if (fadeInSpec == other.fadeInSpec && placementSpec == other.placementSpec && fadeOutSpec == other.fadeOutSpec) {
                    return true
                }
            }
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Uses the 31-multiplier scheme. With spec hashes a, b, c the result is (a*31 + b)*31 + c,
        // so hashes 1, 2, 3 give (31 + 2)*31 + 3 = 1026.
        val fadeInHash = fadeInSpec.hashCode() * 31
        val combinedHash = (placementSpec.hashCode() + fadeInHash) * 31
        return fadeOutSpec.hashCode() + combinedHash
    }

    override fun toString(): String {
        return "LazyLayoutAnimateItemElement(fadeInSpec=" + fadeInSpec + ", placementSpec=" + placementSpec + ", fadeOutSpec=" + fadeOutSpec + ")"
    }
}
