/*
 * Concrete AdapterBase that hands its delegate, class and argument straight to the superclass
 * constructor.
 */
package unnamed;

public final class ReflectiveAdapter extends AdapterBase {
    public ReflectiveAdapter(
        AdapterDelegate delegate,
        Class<?> extensionRegistryLite,
        Object args
    ) {
        super(delegate, extensionRegistryLite, args);
    }
}
