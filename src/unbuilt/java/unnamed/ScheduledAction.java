/*
 * One-argument callback that reads its argument as a Long deadline. It builds a ScheduleRequest
 * from the clock's current readings, a capture of the scheduler state, and the stored argument and
 * callback. It then hands the request to ScheduleSupport.schedule with the quantum and dispatcher,
 * and records it on the scope.
 */
package unnamed;

public final class ScheduledAction implements Function1 {
    public final Function1 context;
    public final Object argument;
    public final ScheduleClock timer;
    public final Duration2 callback;
    public final TextStyleState scheduler;
    public final float quantum;
    public final Provider2 scope;

    public ScheduledAction(
            Provider2 provider2,
            Object argument,
            ScheduleClock timer,
            Duration2 callback,
            TextStyleState scheduler,
            float quantum,
            Function1 context
    ) {
        scope = provider2;
        this.argument = argument;
        this.timer = timer;
        this.callback = callback;
        this.scheduler = scheduler;
        this.quantum = quantum;
        this.context = context;
    }

    @Override
    public final Object invoke(Object result) {
        // A non-Long argument throws ClassCastException, and null throws NullPointerException.
        long deadline = (Long) result;
        ScheduleClock clock = this.timer;
        ClockValue bead = clock.now();
        Object token = clock.elapsed();
        TextStyleState owner = this.scheduler;
        StateCapture snapshot = new StateCapture(owner, (byte) 1);
        Object marker = this.argument;
        // The deadline fills two slots of the request.
        ScheduleRequest request = new ScheduleRequest(
                marker, bead, this.callback, deadline, token, deadline, snapshot
        );
        Function1 dispatcher = this.context;
        long when = deadline;
        float factor = quantum;
        ScheduleSupport.schedule(request, when, factor, clock, owner, dispatcher);
        // Stored only after schedule returns, so a throwing schedule leaves the scope's previous
        // request in place.
        scope.request = request;
        return UnitValue.INSTANCE;
    }
}
