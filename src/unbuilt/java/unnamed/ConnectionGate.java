/*
 * Contract for a connectivity check and a continuation-based fetch taking a URL and a retry count.
 */
package unnamed;

public interface ConnectionGate {
    Object fetchWithRetry(String url, int maxRetries, ContinuationBase continuation);

    boolean isConnected();
}
