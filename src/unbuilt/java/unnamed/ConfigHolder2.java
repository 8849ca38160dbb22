/*
 * Immutable pair of a listener and an enabled flag, where any nonzero int means enabled.
 */
package unnamed;

public final class ConfigHolder2 {
    public final boolean enabled;
    public final ListenerEntry listener;

    public ConfigHolder2(int enabled, ListenerEntry listenerEntry) {
        this.enabled = enabled != 0;
        this.listener = listenerEntry;
    }
}
