/*
 * Holds three shared LazyText constants, each built on a TextLoader with a distinct byte tag, 5, 6
 * or 7; each getter returns one constant's value cast to String.
 */
package unnamed;

public abstract class LazyTexts {

    public static final LazyText primaryLazy =
            new LazyText(new TextLoader((byte) 5));

    public static final LazyText secondaryLazy =
            new LazyText(new TextLoader((byte) 6));

    public static final LazyText tertiaryLazy =
            new LazyText(new TextLoader((byte) 7));

    /**
     * Returns the value held by primaryLazy, cast to String.
     */
    public static String getPrimaryText() {
        return (String) primaryLazy.getValue();
    }

    public static String getSecondaryText() {
        return (String) tertiaryLazy.getValue();
    }
}
