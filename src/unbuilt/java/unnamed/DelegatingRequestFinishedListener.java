/*
 * Cronet request-finished listener that forwards executor lookups and finished-request callbacks
 * to a wrapped listener.
 */
package unnamed;

import java.util.concurrent.Executor;

import org.chromium.net.RequestFinishedInfo;

public final class DelegatingRequestFinishedListener extends RequestFinishedInfo.Listener {

    public final RequestFinishedInfo.Listener delegate;

    public DelegatingRequestFinishedListener(final RequestFinishedInfo.Listener delegate) {
        // The delegate is dereferenced here, so a null delegate throws at construction.
        super(delegate.getExecutor());

        this.delegate = delegate;
    }

    @Override
    public final Executor getExecutor() {
        return delegate.getExecutor();
    }

    @Override
    public final void onRequestFinished(final RequestFinishedInfo requestInfo) {
        delegate.onRequestFinished(requestInfo);
    }
}
