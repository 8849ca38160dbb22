/*
 * Declares three constants, WARNING, ERROR and HIDDEN, with ordinals zero to two.
 */
package unnamed;

public enum Severity {
    WARNING,
    ERROR,
    HIDDEN
}
