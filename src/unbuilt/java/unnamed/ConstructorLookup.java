/*
 * A final ReflectiveLookup subclass that passes its host class straight to the parent constructor,
 * which may throw NoSuchMethodException.
 */
package unnamed;

public final class ConstructorLookup extends ReflectiveLookup {
    public ConstructorLookup(Class hostClass) throws NoSuchMethodException {
        super(hostClass);
    }
}
