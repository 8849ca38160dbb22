/*
 * Describes a type by its name, its size, and its indexed element names and descriptors;
 * nullability defaults to false.
 */
package unnamed;

public interface TypeDescriptor {

    String getName();

    default boolean isNullable() {
        return false;
    }

    int getSize();

    String getNameAt(int index);

    TypeDescriptor getElement(int index);

    Coroutines getTypeInfo();
}
