package unnamed;

/**
 * A charge type as /sys charge_type files name it, with the kernel's number for it.
 */
public final class ChargeType {
    /**
     * Matched against the file's text ignoring case.
     */
    public final String name;
    public final int value;

    public ChargeType(String name, int value) {
        this.name = name;
        this.value = value;
    }
}
