/*
 * Builds an insertion-ordered set of ArrayElementType entries once, at class initialization. Each
 * FormatSource.ALL type name is resolved through FormatTable.LOOKUP, the items of FormatGroups A,
 * B and C are appended, and each resulting Path2 becomes an element type made from its parent and
 * node value.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;

public abstract class SupportedFormats {
    public static final LinkedHashSet formats;

    static {
        Iterable iterable = (Iterable) FormatSource.ALL;
        PropertyRef propertyRef = FormatTable.PROPERTY;
        ArrayList arrayList = new ArrayList(CollectionUtils.collectionSizeOrDefault(iterable, 10));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            FormatSource formatSource = (FormatSource) it.next();
            formatSource.getClass();
            arrayList.add(FormatTable.LOOKUP.resolve(formatSource.typeName));
        }
        ArrayList plus = ListUtils.plus(ListUtils.plus(ListUtils.plus(arrayList, FormatGroups.GROUP_A.items()), FormatGroups.GROUP_B.items()), FormatGroups.GROUP_C.items());
        LinkedHashSet linkedHashSet = new LinkedHashSet();
        Iterator it2 = plus.iterator();
        while (it2.hasNext()) {
            Path2 path2 = (Path2) it2.next();
            path2.getClass();
            // LinkedHashSet keeps first-seen order and drops any entry equal to one already added.
            linkedHashSet.add(new ArrayElementType(path2.getParent(), path2.node.getValue()));
        }
        formats = linkedHashSet;
    }
}
