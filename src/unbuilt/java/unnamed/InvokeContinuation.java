/*
 * Continuation for FileReader2.invoke that saves a value, the reader state, a target Step, the
 * result and the label across suspension.
 */
package unnamed;

public final class InvokeContinuation extends ContinuationBase {
    public Object value;
    public FileReader2 sourceState;
    public Step target;
    public Object result;
    public int label;
    public final FileReader2 this$0;

    public InvokeContinuation(FileReader2 fileReader2, ContinuationBase continuationBase) {
        super(continuationBase);
        this.this$0 = fileReader2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks label with its sign bit and re-enters invoke, passing this object as the
        // continuation.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.invoke(null, this);
    }
}
