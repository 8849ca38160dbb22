package unnamed;

public abstract class CoroutineFlowDefaults {
    public static final int defaultConcurrency;

    static {
        // The property is read with default 16, clamped to the range 1 to Integer.MAX_VALUE. Its
        // result is discarded, so the field always stays 0.
        defaultConcurrency = 0;
        LangUtils.readLongProperty(16L, 1L, 2147483647L, "kotlinx.coroutines.flow.defaultConcurrency");
    }
}
