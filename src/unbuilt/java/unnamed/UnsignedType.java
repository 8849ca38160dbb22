/*
 * Lists Kotlin's four unsigned integer types, each built from its class id, which gives its short
 * name and an array class id in the same package named by appending Array, so UInt gives
 * UIntArray.
 */
package unnamed;

public enum UnsignedType {
    UBYTE(ClassIdParser.parse("kotlin/UByte", false)),
    USHORT(ClassIdParser.parse("kotlin/UShort", false)),
    UINT(ClassIdParser.parse("kotlin/UInt", false)),
    ULONG(ClassIdParser.parse("kotlin/ULong", false));

    public final ArrayElementType classId;
    public final PropertyRef shortName;
    public final ArrayElementType arrayClassId;

    private UnsignedType(ArrayElementType classId) {
        this.classId = classId;
        PropertyRef name = classId.shortClassName();
        this.shortName = name;
        ArrayElementType arrayId = new ArrayElementType(classId.packageName, PropertyRef.identifier(name.asString() + "Array"));
        this.arrayClassId = arrayId;
    }
}
