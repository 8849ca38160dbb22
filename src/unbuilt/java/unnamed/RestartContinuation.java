/*
 * Saves the state of RestartTask.runRestart across suspension. On resumption, invokeSuspend stores
 * the result, flags label and calls runRestart again with this same frame; the other fields hold
 * values that runRestart keeps between steps.
 */
package unnamed;

public final class RestartContinuation extends ContinuationBase {
    public final RestartTask host;
    public Object data;
    public int label;
    public RestartTask owner;
    public RestartStep step;
    public JobHandle result;
    public SuspendBlock stateMachine;

    public RestartContinuation(RestartTask host, Continuation completion) {
        super(completion);
        this.host = host;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.data = result;
        // Sets the top bit of label before this frame is passed back into runRestart.
        this.label |= Integer.MIN_VALUE;
        // Reports whatever runRestart returns, suspension marker or result.
        return RestartTask.runRestart(this.host, null, this);
    }
}
