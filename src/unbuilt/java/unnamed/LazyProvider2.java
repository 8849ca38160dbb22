/*
 * Keeps a ValueSource together with a value from Lazies.lazy, whose loader is built on that same
 * source.
 */
package unnamed;

public final class LazyProvider2 {
    public final ValueSource source;
    public final LazyValue lazyValue;
    public LazyProvider2(ValueSource source){
        this.source = source;
        this.lazyValue = Lazies.lazy(new SourceValueLoader(source, (byte) 0));
    }
}
