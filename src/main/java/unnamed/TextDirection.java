package unnamed;

/**
 * Direction of text.
 */
public enum TextDirection {
    Ltr,
    Rtl;
}
