/*
 * Keeps a set of registered handlers and a set of pending inputs, and forwards both to a
 * DispatchQueue that tracks the active handler and the dispatch state; registering or enqueueing
 * the same object twice is ignored.
 */
package unnamed;

import java.util.LinkedHashSet;

public final class EventDispatcher {
    public final Delegate owner;
    public final DispatchQueue queue;
    public final LinkedHashSet handlers;
    public final LinkedHashSet pending;

    public EventDispatcher(Delegate owner) {
        this.owner = owner;
        this.queue = new DispatchQueue();
        this.handlers = new LinkedHashSet();
        this.pending = new LinkedHashSet();
    }

    /**
     * Only a handler newly added to the set is wired up: it goes to the front of the queue's
     * handler stack and must not already belong to a dispatcher, otherwise KeyFactory2.fail is
     * called.
     */
    public static void register(EventDispatcher eventDispatcher, EventHandler handler) {
        if (eventDispatcher.handlers.add(handler)) {
            DispatchQueue queue = eventDispatcher.queue;
            if (handler.dispatcher == null) {
                queue.handlerStack.addFirst(handler);
                handler.dispatcher = eventDispatcher;
                queue.update();
            } else {
                KeyFactory2.fail(handler, "' is already registered with a dispatcher", "Handler '");
            }
        }
    }

    /**
     * The pending set drops duplicates; new inputs are queued with priority -1.
     */
    public final void addNormal(EventInput event) {
        if (this.pending.add(event)) {
            this.queue.enqueue(this, event, -1);
        }
    }

    /**
     * Priorities other than 0 or 1 go to Assertions.illegalArgument and are not queued.
     */
    public final void addWithPriority(PriorityEventInput event, int priority) {
        if (priority != 1 && priority != 0) {
            Assertions.illegalArgument(StringBuilderUtils.concat(priority, "Unsupported priority value: "));
            return;
        }
        if (this.pending.add(event)) {
            this.queue.enqueue(this, event, priority);
        }
    }

    public final void startDispatch(EventInput input, DispatchEvent event) {
        DispatchQueue queue = this.queue;
        DispatchQueue outer = queue;
        // Acts only while the queue's state is 0, then sets it to -1, so a second call before the
        // state returns to 0 does nothing; a null event skips both the handler notice and the
        // stateFlow update, and compareAndSet keeps any value already stored.
        if (outer.state == 0) {
            EventHandler handler = queue.findHandler(-1);
            outer.activeHandler = handler;
            outer.state = -1;
            outer.activeInput = input;
            if (event != null) {
                if (handler != null) {
                    handler.onEventStarted(event);
                }
                outer.stateFlow.compareAndSet(null, new InProgressEvent(event));
            }
        }
    }

}
