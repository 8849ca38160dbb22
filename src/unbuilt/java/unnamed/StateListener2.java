/*
 * Callback told that the state tied to a cache key changed, with a boolean flag.
 */
package unnamed;

public interface StateListener2 {
    void onStateChanged(CacheKey arg1, boolean arg2);
}
