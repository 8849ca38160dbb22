package unnamed;

/**
 * Suspension frame for a suspended updateData call. The L$ fields keep locals alive across
 * suspension. invokeSuspend stores the result, sets the sign bit of label, and re-enters
 * updateData with this frame.
 */
public final class LoadingContinuation extends ContinuationBase {

    public final DataStoreInitializer initializer;
    public Object result;
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public Provider2 L$3;
    public FileReader2 L$4;
    public int label;

    public LoadingContinuation(DataStoreInitializer dataStoreInitializer, ContinuationBase continuationBase) {
        super(continuationBase);
        this.initializer = dataStoreInitializer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.initializer.updateData(null, this);
    }
}
