/*
 * Abstract base carrying two int values and a byte _port flag. The static helpers build simple or
 * composite dimensions from the sum of the two values, and toString switches on _port.
 */
package unnamed;

public abstract class Dimensions {
    public byte _port;
    public final int value0;
    public final int value1;

    public Dimensions(int i, int i2, byte b) {
        this._port = b;
        this.value0 = i;
        this.value1 = i2;
    }

    // bits of defaultsMask replace the first and second value with 0
    public Dimensions(int i, int i2, int defaultsMask) {
        // Example: mask 1 gives (0, i2) and mask 3 gives (0, 0); this path always sets _port to 1,
        // which makes toString print the class name.
        this((defaultsMask & 1) != 0 ? 0 : i, (defaultsMask & 2) != 0 ? 0 : i2, (byte) 1);
    }

    public static CompositeDimensions composite(Dimensions dimensions, Element[] elements) {
        // Example: value0 3 and value1 4 give a total of 7.
        int total = dimensions.value0 + dimensions.value1;
        return new CompositeDimensions(total, elements);
    }

    public static SimpleDimensions simple(Dimensions dimensions) {
        int total = dimensions.value0 + dimensions.value1;
        return new SimpleDimensions(total, 1, (byte) 0);
    }

    public static SimpleDimensions unit() {
        return new SimpleDimensions(0, 1, (byte) 0);
    }

    public void traceReturn(TraceFrame traceFrame, TraceOwner traceOwner, TraceSink traceSink, ScanConfig scanConfig, TraceContext traceContext) {
        // Only the frame's value at index 0 reaches the sink.
        traceSink.accept(traceFrame.valueAt(0));
    }

    public LinkProbe traceStep(TraceFrame traceFrame) {
        return null;
    }

    @Override
    public final String toString() {
        // When _port is 1 the text is the qualified class name from KotlinReflection.factory, or
        // an empty string if that name is null; any other _port value falls back to
        // Object.toString.
        switch (this._port) {
            case 1:
                Class<?> cls = getClass();
                String qualifiedName = KotlinReflection.factory.getOrCreateKotlinClass(cls).getQualifiedName();
                return qualifiedName == null ? "" : qualifiedName;
            default:
                return super.toString();
        }
    }
}
