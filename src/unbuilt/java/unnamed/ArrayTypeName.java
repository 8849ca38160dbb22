/*
 * Value type for an array type name: an element type wrapped in a given number of array levels.
 * Instances compare by both fields and print as nested kotlin/Array<...> text.
 */
package unnamed;

public final class ArrayTypeName {

    public final ArrayElementType elementType;

    public final int dimensions;

    public ArrayTypeName(ArrayElementType elementType, int dimensions) {
        this.elementType = elementType;
        this.dimensions = dimensions;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ArrayTypeName)) {
            return false;
        }
        ArrayTypeName arrayType = (ArrayTypeName) obj;
        return this.elementType.equals(arrayType.elementType) && this.dimensions == arrayType.dimensions;
    }

    @Override
    public final int hashCode() {
        // Combines the element's hash and the dimension count with the usual 31 multiplier, so
        // equal instances get equal hashes.
        int idx = elementType.hashCode() * 31;
        return Integer.hashCode(dimensions) + idx;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        int i = 0;
        // Example: an element printed as T with dimensions 2 gives kotlin/Array<kotlin/Array<T>>;
        // dimensions 0 prints just the element.
        for (int idx = 0; idx < dimensions; ++idx) {
            sb.append("kotlin/Array<");
        }
        sb.append(elementType);
        for (i = 0; i < dimensions; ++i) {
            sb.append(">");
        }
        return sb.toString();
    }
}
