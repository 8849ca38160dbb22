/*
 * Runs one of four three-argument operations chosen by kind against the receiver held by the
 * function reference. Kinds 0 and 1 pass an element that was not delivered, together with a
 * context, to the receiver's handler; kind 2 shows a privacy options form after consent checks;
 * any other kind forwards to requestConsent. A COROUTINE_SUSPENDED result is passed through, other
 * results become Unit, and any throwable leaves invoke unwrapped.
 */
package unnamed;

import com.norlebex.banneradhandler3.ump.classes.UmpException;
import com.google.android.gms.internal.consent_sdk.zza;
import com.google.android.gms.internal.consent_sdk.zzj;

public final class SuspendingInvoker extends FunctionReferenceBase implements TriFunction {
    public final byte kind;

    /**
     * Arity, receiver, owner, name, signature and flags go to the base reference; kind selects the
     * branch of invoke.
     */
    public SuspendingInvoker(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        try {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            switch (this.kind) {
                case 0:
                    Throwable cause = (Throwable) first;
                    CoroutineContext context = (CoroutineContext) third;
                    Function1 handler = ((ElementHandler) this.receiver).handler;
                    handler.getClass();
                    RuntimeHelpers.invokeUndelivered(handler, second, context);
                    return UnitValue.INSTANCE;
                case 1:
                    Throwable failure = (Throwable) first;
                    Object resultHolder = ((ChannelResult) second).holder;
                    CoroutineContext resultContext = (CoroutineContext) third;
                    Function1 resultHandler = ((ElementHandler) this.receiver).handler;
                    resultHandler.getClass();
                    // The element is taken out of the channel result, and getClass makes a null
                    // element fail with NullPointerException before the handler runs.
                    Object element = ChannelResult.getOrNull(resultHolder);
                    element.getClass();
                    RuntimeHelpers.invokeUndelivered(resultHandler, element, resultContext);
                    return UnitValue.INSTANCE;
                case 2:
                    ConsentManager consentManager = (ConsentManager) first;
                    Action action = (Action) second;
                    Continuation continuation = (Continuation) third;
                    ((ConsentRequester) this.receiver).getClass();
                    zzj consentInformation = zza.zza(consentManager.activity).zzb();
                    consentInformation.getClass();
                    // A consent status of 0, or a true result from action, stops the call with
                    // UmpException before any form is shown.
                    if (consentInformation.getConsentStatus() == 0) {
                        throw new UmpException(new ErrorInfo(0, "Consent not yet obtained"));
                    }
                    if ((Boolean) action.invoke()) {
                        throw new UmpException(new ErrorInfo(0, "Activity is finishing or destroyed"));
                    }
                    Object showResult = consentManager.showForm("privacy options form", new ConsentFormLoader(consentManager, (byte) 27), continuation);
                    // Any result other than COROUTINE_SUSPENDED becomes Unit, while the suspended
                    // marker is returned as is so the suspension reaches the caller.
                    if (showResult != coroutineSingletons) {
                        showResult = UnitValue.INSTANCE;
                    }
                    if (showResult != coroutineSingletons) {
                        showResult = UnitValue.INSTANCE;
                    }
                    if (showResult == coroutineSingletons) {
                        return showResult;
                    }
                    return UnitValue.INSTANCE;
                default:
                    // Same rule as above: the suspended marker passes through and any other result
                    // becomes Unit.
                    Object requestResult = ((ConsentRequester) this.receiver).requestConsent((ConsentManager) first, (Action) second, (Continuation) third);
                    if (requestResult == coroutineSingletons) {
                        return requestResult;
                    }
                    return UnitValue.INSTANCE;
            }
        } catch (Throwable thrown) {
            // Checked and unchecked throwables alike leave invoke as they are, with no wrapping
            // exception.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
