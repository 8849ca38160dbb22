/*
 * Offers two static entry points, reset and clear, both with empty bodies.
 */
package unnamed;

public abstract class Lifecycles {

    public static void reset() {
    }

    public static void clear() {
    }
}
