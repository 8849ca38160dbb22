/*
 * Modifier node holding three mutable NodeState fields; transform returns the node itself for any
 * coordinates it is given.
 */
package unnamed;

public final class PropertyHolder extends ModifierNode implements Transformer {

    public NodeState primaryState;

    public NodeState secondaryState;

    public NodeState tertiaryState;

    @Override
    public final Object transform(Object coordinates) {
        return this;
    }
}
