/*
 * Describes a ProcessorNode by nine inputs: create builds a node from them, and update copies them
 * onto an existing node in place. equals decides whether two descriptions match, comparing scope,
 * expandableState and action by reference and the remaining inputs with equals.
 */
package unnamed

internal class ProcessorFactory(
        val scope: Scope,
        val firstZone: ZoneState?,
        val secondZone: ZoneState?,
        val thirdZone: ZoneState?,
        val config: Config,
        val policy: Policy,
        val expandableState: ExpandableState,
        val action: Action,
        val listener: Listener,
) : NodeElementBase<ProcessorNode>() {
    override fun create(): ProcessorNode {
        return ProcessorNode(scope, firstZone, secondZone, thirdZone, config, policy, expandableState, action, listener)
    }

    /**
     * Every field is reassigned, so a reused node ends up holding the same inputs a node from
     * create would.
     */
    override fun update(node: ProcessorNode) {
        node.scope = scope
        node.firstZone = firstZone
        node.secondZone = secondZone
        node.thirdZone = thirdZone
        node.config = config
        node.policy = policy
        node.expandableState = expandableState
        node.action = action
        node.listener = listener
    }

    override fun equals(other: Any?): Boolean {
        if (other !is ProcessorFactory) return false
        val that = other
        return that.scope === scope && (that.firstZone == firstZone) && (that.secondZone == secondZone) && (that.thirdZone == thirdZone) && that.config == config && that.policy == policy && that.expandableState === expandableState && that.action === action && (that.listener == listener)
    }

    /**
     * Combines the inputs in the usual 31-multiplier style; config and policy are hashed through
     * their value properties rather than as objects, and a null zone contributes 0.
     */
    override fun hashCode(): Int {
        var e = scope.hashCode()
        e = 31 * e + (firstZone?.hashCode() ?: 0)
        e = 31 * e + (secondZone?.hashCode() ?: 0)
        e = 31 * e + (thirdZone?.hashCode() ?: 0)
        e = 31 * e + config.value.hashCode()
        e = 31 * e + policy.value.hashCode()
        e = 31 * e + action.hashCode()
        e = e + listener.hashCode()
        e = 31 * e + expandableState.hashCode()
        return e
    }
}
