package unnamed;

/**
 * A health label as a /sys health file spells it, and the health it stands for.
 */
public final class HealthMapping {
    public final Object label;
    public final Object health;
    public final byte flags;

    /**
     * Stores the three values as given, with no check.
     */
    public HealthMapping(Object label, Object health, byte flags) {
        this.label = label;
        this.health = health;
        this.flags = flags;
    }
}
