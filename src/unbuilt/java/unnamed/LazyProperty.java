/*
 * Property receiver whose getter is computed lazily on first use with LazyMode.PUBLICATION.
 * getGetter, asCaller, get and invoke all read that one cached value, and copyWith rebuilds the
 * property under a new parent and policy.
 */
package unnamed;

public class LazyProperty extends Receiver implements Gettable {
    public final LazyValue lazyValue;

    public LazyProperty(ParentNode parentNode, String str, Object obj, Metadata metadata, Policy policy) {
        super(parentNode, str, obj, metadata, policy);
        // These getClass calls throw NullPointerException for a null parent, name, metadata or
        // policy; obj is not checked.
        parentNode.getClass();
        str.getClass();
        metadata.getClass();
        policy.getClass();
        LazyPropertyInitializer initializer = new LazyPropertyInitializer(this, (byte) 0);
        LazyMode lazyMode = LazyMode.PUBLICATION;
        this.lazyValue = Lazies.lazy(lazyMode, initializer);
        Lazies.lazy(lazyMode, new LazyPropertyInitializer(this, (byte) 1));
    }

    @Override
    public final Getter getGetter() {
        return (LazyValue) this.lazyValue.getValue();
    }

    @Override
    public final Caller asCaller() {
        return (LazyValue) this.lazyValue.getValue();
    }

    @Override
    public final Object get(Object obj) {
        // get passes obj to the cached value's call, and invoke simply forwards to get.
        return ((LazyValue) this.lazyValue.getValue()).call(obj);
    }

    @Override
    public final Object invoke(Object obj) {
        return get(obj);
    }

    @Override
    public PropertyCopy copyWith(ParentNode parentNode, Policy policy) {
        parentNode.getClass();
        policy.getClass();
        // The copy keeps this name and metadata but takes EmptyValue.INSTANCE in place of the
        // original object.
        return new LazyProperty(parentNode, this.name, EmptyValue.INSTANCE, this.metadata, policy);
    }
}
