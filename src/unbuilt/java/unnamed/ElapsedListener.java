/*
 * Callback that receives one long value, named as elapsed realtime in milliseconds.
 */
package unnamed;

public interface ElapsedListener extends CallbackBase {
    void onElapsed(long elapsedRealtimeMs);
}
