/*
 * Element for a VeilModifierNode. Both create and update copy the same four values onto the node,
 * while transition is used only in equals, hashCode and toString. transition and
 * mutableTransformState are compared by reference and the other three by equals, so a new but
 * equal animation or spec still counts as unchanged.
 */
package unnamed

internal class VeilModifierElement(
    val transition: AnimationTransition,
    val veilAnimation: VeilAnimation,
    val enter: EnterTransitionSpec,
    val exit: ExitTransitionSpec,
    val mutableTransformState: MutableTransformState,
) : NodeElement<VeilModifierNode>() {

    /**
     * The node gets no transition; that value only tells elements apart.
     */
    override fun create(): VeilModifierNode {
        val node = VeilModifierNode()
        node.veilAnimation = veilAnimation
        node.enter = enter
        node.exit = exit
        node.transformState = mutableTransformState

        return node
    }

    override fun update(node: VeilModifierNode) {
        node.veilAnimation = veilAnimation
        node.enter = enter
        node.exit = exit
        node.transformState = mutableTransformState
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VeilModifierElement) return false
        // Identity check: an equal but separate transition object makes the elements unequal.
        if (this.transition !== other.transition) return false
        if (this.veilAnimation != other.veilAnimation) return false

        if (this.enter != other.enter) return false
        if (this.exit != other.exit) return false

        if (this.mutableTransformState !== other.mutableTransformState) return false
        return true
    }

    override fun hashCode(): Int {
        var result = transition.hashCode()
        result = 31 * result + veilAnimation.hashCode()
        // Hashes the data of the enter and exit specs rather than the spec objects themselves.
        result = 31 * result + enter.data.hashCode()
        result = 31 * result + exit.data.hashCode()
        result = 31 * result + mutableTransformState.hashCode()

        return result
    }

    override fun toString(): String {
        return "VeilModifierElement(" +
            "transition=$transition, " +
            "veilAnimation=$veilAnimation, " +
            "enter=$enter, " +
            "exit=$exit, " +
            "mutableTransformState=$mutableTransformState" +
            ")"
    }
}
