/*
 * Base class whose subclasses handle an event, given a sender object and its arguments.
 */
package unnamed;

public abstract class AbstractEventHandler {
    public abstract void handleEvent(Object arg1, EventArgs arg2);
}
