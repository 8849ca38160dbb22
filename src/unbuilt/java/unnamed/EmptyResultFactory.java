/*
 * Factory whose controller always starts from an empty list, whatever the request or the
 * connection-close flag.
 */
package unnamed;

public final class EmptyResultFactory extends ResultFactory {
    public EmptyResultFactory(ResultRequest request, Action flipper) {
        super(request, flipper);
    }

    @Override
    public final SessionController createController(boolean connectionClose) {
        // connectionClose is ignored; each call builds a new controller.
        SessionController result = new SessionController(EmptyCollections.LIST, false, (byte) 1);
        return result;
    }
}
