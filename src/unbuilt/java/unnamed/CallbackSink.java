/*
 * Callback contract that receives a completion signal and subscription tokens tagged with a phase.
 */
package unnamed;

public interface CallbackSink extends CallbackBase {
    void onComplete();

    void handle(SubscriptionToken subscription, Phase phase);
}
