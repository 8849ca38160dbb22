/*
 * Two priority constants, Normal and High, with ordinals 0 and 1 in declaration order.
 */
package unnamed;

public enum PriorityLevel {
    Normal,
    High
}
