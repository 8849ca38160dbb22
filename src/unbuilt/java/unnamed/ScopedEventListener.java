/*
 * Marker subinterface of EventListener that declares no members of its own.
 */
package unnamed;

public interface ScopedEventListener extends EventListener {

}
