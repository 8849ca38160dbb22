/*
 * Holds one boolean flag, fixed once by the constructor.
 */
package unnamed;

public final class FlagHolder {
    public final boolean enabled;

    public FlagHolder(boolean value) {
        this.enabled = value;
    }
}
