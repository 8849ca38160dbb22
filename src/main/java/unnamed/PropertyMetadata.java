package unnamed;

/**
 * Describes a delegated property: its name is what preference delegates hand to their key supplier.
 */
public interface PropertyMetadata {
    String getName();
}
