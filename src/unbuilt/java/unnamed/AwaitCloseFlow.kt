/*
 * Runs the producer block through the base producer flow, then fails with an error if the block
 * returned while the channel was still open. This forces the block to end by suspending until the
 * channel closes. copyWith rebuilds this same type, so copies with other settings keep the check.
 */
package unnamed

internal class AwaitCloseFlow(
    val producer: SuspendFunction,
    context: FlowContext,
    capacity: Int,
    onBufferOverflow: OverflowPolicy
) : ProducerFlow(producer, context, capacity, onBufferOverflow) {

    override fun copyWith(
        context: FlowContext,
        capacity: Int,
        onBufferOverflow: OverflowPolicy
    ): BaseChannelFlow = AwaitCloseFlow(producer, context, capacity, onBufferOverflow)

    override suspend fun collectTo(scope: CoroutineScopeHolder) {
        super.collectTo(scope)
        // The check runs only after super.collectTo returns, so any close inside the producer
        // block counts.
        if (!scope.channel.isClosed()) {
            IllegalStateHelper.fail(
                "'awaitClose { yourCallbackOrListener.cancel() }' should be used in the end of callbackFlow block.\n" +
                "Otherwise, a callback/listener may leak in case of external cancellation.\n" +
                "See callbackFlow API documentation for the details."
            )
        }
    }
}
