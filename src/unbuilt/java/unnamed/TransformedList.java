/*
 * Hands the list and a variant-2 MappingLambda built from the transform to MappedListBase, and
 * also keeps the transform.
 */
package unnamed;

import java.util.List;

public final class TransformedList extends MappedListBase {

    public final AbstractKotlinType transform;

    public TransformedList(List list, AbstractKotlinType transform1) {
        super(list, new MappingLambda(transform1, (byte) 2));
        transform = transform1;
    }
}
