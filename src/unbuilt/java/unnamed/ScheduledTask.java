/*
 * Subclass of AbstractLayoutNode that adds no fields or methods; its constructor forwards all
 * eleven arguments to the superclass unchanged and in the same order.
 */
package unnamed;

public final class ScheduledTask extends AbstractLayoutNode {
    public ScheduledTask(ContextHolder contextHolder, OwnerHolder ownerHolder, LayoutHolder layoutHolder, ScopeHolder scopeHolder, boolean firstFlag, PropertyRef name, SpecHolder specHolder, ParentHolder parentHolder, int i, boolean lastFlag, StateHolder stateHolder) {
        super(contextHolder, ownerHolder, layoutHolder, scopeHolder, firstFlag, name, specHolder, parentHolder, i, lastFlag, stateHolder);
    }
}
