/*
 * Holds one value built lazily in publication mode from HolderInitializer, set up at class load
 * alongside a singleton instance.
 */
package unnamed;

public final class LazyHolder {
    public static final LazyValue lazyValue;
    public static final LazyHolder INSTANCE = new LazyHolder();

    static {
        ThreadSafetyMode mode = ThreadSafetyMode.PUBLICATION;
        HolderInitializer initializer = HolderInitializer.INSTANCE;
        lazyValue = LazyFactory.lazy(mode, initializer);
    }
}
