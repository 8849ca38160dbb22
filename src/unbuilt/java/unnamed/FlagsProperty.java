/*
 * Exposes the int flags field of a FlaggedElement as a mutable property handle, and FLAGS is the
 * shared instance. The receiver must be a FlaggedElement, or the casts throw ClassCastException.
 */
package unnamed;

public final class FlagsProperty extends MutablePropertyHandle {
    public static final FlagsProperty FLAGS = new FlagsProperty(FlaggedElement.class, "flags",
            "getFlags$org_jetbrains_kotlin_kotlin_metadata()I", 0);

    public FlagsProperty(Class<?> owner, String name, String signature, int flags) {
        super(owner, name, signature, flags);
    }

    @Override
    public final Object get(Object receiver) {
        return (Integer) ((FlaggedElement) receiver).flags;
    }

    /**
     * Accepts any Number and truncates it through intValue, so a Double of 3.9 is stored as 3.
     */
    @Override
    public final void set(Object receiver, Object value) {
        ((FlaggedElement) receiver).flags = ((Number) value).intValue();
    }
}
