/*
 * Declares three no-argument lifecycle calls on a handle: prepare, close and release.
 */
package unnamed;

public interface ResourceHandle {
    void prepare();

    void close();

    void release();
}
