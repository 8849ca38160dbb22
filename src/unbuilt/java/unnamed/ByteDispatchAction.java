/*
 * Works as a one-argument callback for animation updates. It casts its argument to an
 * AnimatedValue, writes that value as a float into the shared FloatState, runs the notifier's
 * onChange callback and returns VoidResult.INSTANCE.
 */
package unnamed;

public final class ByteDispatchAction implements UnaryFunction {
    public final byte kind;
    public final FloatState state;
    public final ChangeNotifier notifier;

    public ByteDispatchAction(FloatState state, ChangeNotifier notifier, byte kind) {
        this.kind = kind;
        this.state = state;
        this.notifier = notifier;
    }

    @Override
    public final Object invoke(Object obj) {
        byte kind = this.kind;
        VoidResult result = VoidResult.INSTANCE;
        ChangeNotifier notifier = this.notifier;
        FloatState state = this.state;
        // The argument must be an AnimatedValue, or the cast throws ClassCastException.
        AnimatedValue event = (AnimatedValue) obj;
        // Every kind copies the animated value into the state and notifies the listener.
        switch (kind) {
            case 0:
                // The animated value must be a Number, or the cast throws ClassCastException.
                state.setFloatValue(((Number) event.getValue()).floatValue());
                // The notifier runs after the state is written, so its callback reads the new
                // value.
                notifier.onChange.invoke();
                return result;
            default:
                state.setFloatValue(((Number) event.getValue()).floatValue());
                notifier.onChange.invoke();
                return result;
        }
    }
}
