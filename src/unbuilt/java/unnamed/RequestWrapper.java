/*
 * A key built from the request's target that also keeps the full request parameters.
 */
package unnamed;

public final class RequestWrapper extends ViewKey {
    public final RequestParams params;

    public RequestWrapper(RequestParams params) {
        super(params.target);
        this.params = params;
    }
}
