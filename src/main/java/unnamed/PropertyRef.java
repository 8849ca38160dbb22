package unnamed;

/**
 * A property of a class, named and with its getter signature, as the settings objects list them.
 */
public class PropertyRef implements PropertyMetadata {
    public final Class<?> owner;
    public final String name;
    public final String signature;
    public final int flags;

    public PropertyRef(Class<?> owner, String name, String signature, int flags) {
        this.owner = owner;
        this.name = name;
        this.signature = signature;
        this.flags = flags;
    }

    @Override
    public String getName() {
        return name;
    }
}
