/*
 * Contract for a sink that reports readiness, takes a string tag and accepts any number of
 * payloads in one call.
 */
package unnamed;

public interface Listener2 {
    boolean isReady();

    void setTag(String arg1);

    void submit(Payload... arg1);
}
