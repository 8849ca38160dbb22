/*
 * Builds tables from a ServiceLocator, with kind choosing the table. Kind 0 returns a list of four
 * packages from the module, and any other kind builds primitive-type lookup maps. For each
 * PrimitiveKind it resolves the element type and the array type by name. It records them in an
 * EnumMap from kind to array type, a HashMap from type to array type, and a HashMap back from
 * array type to type, all wrapped in a PairMapHolder.
 */
package unnamed;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.HashMap;

public final class PairMapFactory implements Action {
    public final /* synthetic */ byte kind;
    public final /* synthetic */ ServiceLocator locator;

    public /* synthetic */ PairMapFactory(ServiceLocator serviceLocator, byte b) {
        this.kind = b;
        this.locator = serviceLocator;
    }

    @Override // unnamed.Action
    public final Object invoke() {
        byte b = this.kind;
        ServiceLocator serviceLocator = this.locator;
        switch (b) {
            case 0:
                return Arrays.asList(serviceLocator.module().getPackage(DefaultPackages.basePackage), serviceLocator.module().getPackage(DefaultPackages.collectionsPackage), serviceLocator.module().getPackage(DefaultPackages.rangesPackage), serviceLocator.module().getPackage(DefaultPackages.annotationPackage));
            default:
                EnumMap enumMap = new EnumMap(PrimitiveKind.class);
                HashMap hashMap = new HashMap();
                HashMap hashMap2 = new HashMap();
                for (PrimitiveKind primitiveKind : PrimitiveKind.values()) {
                    String typeName = primitiveKind.typeName.asString();
                    // A null name or type is reported through ServiceLocator.reportNull (47 for
                    // names, 48 for types), and then throw null raises NullPointerException, so
                    // one unresolved primitive aborts the whole build.
                    if (typeName == null) {
                        ServiceLocator.reportNull(47);
                        throw null;
                    }
                    SimpleTypeBound type = serviceLocator.classByName(typeName).defaultType();
                    if (type == null) {
                        ServiceLocator.reportNull(48);
                        throw null;
                    }
                    String arrayTypeName = primitiveKind.arrayTypeName.asString();
                    if (arrayTypeName == null) {
                        ServiceLocator.reportNull(47);
                        throw null;
                    }
                    SimpleTypeBound arrayType = serviceLocator.classByName(arrayTypeName).defaultType();
                    if (arrayType == null) {
                        ServiceLocator.reportNull(48);
                        throw null;
                    }
                    // The two HashMaps are inverses of each other as long as no two kinds resolve
                    // to the same type.
                    enumMap.put(primitiveKind, arrayType);
                    hashMap.put(type, arrayType);
                    hashMap2.put(arrayType, type);
                }
                return new PairMapHolder(enumMap, hashMap, hashMap2);
        }
    }
}
