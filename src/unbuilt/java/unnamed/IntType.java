/*
 * Provides a shared INT matcher labelled "Int" that extracts values through ValueExtractors.INT.
 */
package unnamed;

public final class IntType extends ReturnValueMatcher {

    public static final IntType INT = new IntType("Int", ValueExtractors.INT);

    public IntType(String debugText, UnaryFunction extractFunc) {
        super(debugText, extractFunc);
    }

}
