/*
 * Dimensions subclass whose placeChildren writes only the expression's child at index 0 to the
 * writer and leaves its other arguments untouched; INSTANCE is built as (0, 1, 1).
 */
package unnamed;

public final class FixedSpacer extends Dimensions {
    public static final FixedSpacer INSTANCE = new FixedSpacer(0, 1, 1);


    public FixedSpacer(int i, int i1, int i2) {
        super(i, i1, i2);
    }

    @Override
    public void placeChildren(ExecutionState expression, ConfigHolder resolver, ByteWriter writer,
                              ReaderState2 containerState, ProcessingReport depth) {
        writer.write(expression.getChild(0));
    }

}
