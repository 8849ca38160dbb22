/*
 * Pairs a property reference, given to EnumKeyBase, with one enum constant.
 */
package unnamed;

public final class EnumKeyHolder extends EnumKeyBase {
    public final Enum enumValue;

    public EnumKeyHolder(PropertyRef propertyRef, Enum enumValue) {
        super(propertyRef);
        this.enumValue = enumValue;
    }
}
