/*
 * Element holding a growable children list. Every instance reports the same static ElementType,
 * built from this class's reference.
 */
package unnamed;

import java.util.ArrayList;

public final class NodeChildrenHolder implements TypedElement {
    public static final ElementType type = new ElementType(ClassRefs.factory.classRef(NodeChildrenHolder.class));

    public final ArrayList children = new ArrayList<>(0);

    @Override
    public final ElementType getType() {
        return type;
    }
}
