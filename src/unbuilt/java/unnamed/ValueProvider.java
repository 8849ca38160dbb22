/*
 * An aj0 that can also hand out a value through getValue.
 */
package unnamed;

public interface ValueProvider extends aj0 {

    Object getValue();
}
