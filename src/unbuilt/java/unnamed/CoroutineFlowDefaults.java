package unnamed;

public abstract class CoroutineFlowDefaults {
    public static final int defaultConcurrency;

    static {
        // The property is read with default 16, clamped to the range 1 to Integer.MAX_VALUE. Its
        // result is stored in the field.
        defaultConcurrency = (int) LangUtils.readLongProperty(16L, 1L, 2147483647L, "kotlinx.coroutines.flow.defaultConcurrency");
    }
}
