/*
 * A suspend predicate over a state value. Kind 0 returns true only when a ServiceRunState is
 * ShutDown; any other kind returns false only when a StartPhase is START. Each invoke builds a
 * fresh instance through create, which stores the argument in payload and maps any non-zero kind
 * to 1, then runs invokeSuspend on that instance.
 */
package unnamed;

public final class StateSuspendLambda extends ContinuationBase implements ComposableLambda {

    public Object payload;
    public final byte kind;

    public StateSuspendLambda(int arity, ii0 continuation, byte b) {
        super(arity, continuation);
        this.kind = b;
    }

    @Override 
    public final ii0 create(ii0 continuation, Object obj) {
        switch (kind) {
            case 0:
                StateSuspendLambda lambda0 = new StateSuspendLambda(2, continuation, (byte) 0);
                lambda0.payload = obj;
                return lambda0;
            default:
                StateSuspendLambda lambda1 = new StateSuspendLambda(2, continuation, (byte) 1);
                lambda1.payload = obj;
                return lambda1;
        }
    }

    @Override
    public final Object invoke(Object state, Object continuation) {
        byte b = kind;
        sy4 unit = sy4.a;
        switch (b) {
            case 0:
                ServiceRunState state0 = (ServiceRunState)state;
                return ((StateSuspendLambda)this.create((ii0)continuation, state0)).invokeSuspend(unit);
            default:
                StartPhase state1 = (StartPhase)state;
                return ((StateSuspendLambda)this.create((ii0)continuation, state1)).invokeSuspend(unit);
        }
    }

    @Override 
    public final Object invokeSuspend(Object obj) {
        boolean z = true;
        switch (kind) {
            case 0:
                // The resumed result is checked for failure before the state is tested; the other
                // kind reads payload first but also tests it only after that check.
                InsetsControllerHolder.throwOnFailure(obj);
                ServiceRunState runState = (ServiceRunState)this.payload;
                if(runState != ServiceRunState.ShutDown) {
                    z = false;
                }
                return z;
            default:
                StartPhase phase = (StartPhase)this.payload;
                InsetsControllerHolder.throwOnFailure(obj);
                if(phase == StartPhase.START) {
                    z = false;
                }
                return z;
        }
    }
}
