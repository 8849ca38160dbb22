/*
 * Enumerates three nullability kinds: not null, nullable and flexible.
 */
package unnamed;

public enum Nullability {

    NOT_NULL,
    NULLABLE,
    FLEXIBLE;

    private Nullability() {
    }
}
