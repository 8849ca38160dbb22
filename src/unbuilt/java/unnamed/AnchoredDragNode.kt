/*
 * Turns scroll input into queued drag deltas and plays them through one drag. shouldConsume
 * negates the scroll deltas of the latest pointer change and queues those that move along the
 * delegate's axis on dragChannel. settleTo records a starting delta, plus any already queued, in
 * the per-axis velocity trackers, runs drag with the merged delta, then passes the trackers'
 * velocities to onDragStopped.
 */
package unnamed

import kotlinx.coroutines.channels.Channel

class AnchoredDragNode(
    l: ScrollDelegate,
    config: DragSettings,
    density: Density,
) : DragNodeBase(l, config, density) {
    /**
     * Unlimited capacity means trySend never waits for a reader and fails only once the channel is
     * closed.
     */
    val dragChannel: Channel<DragDelta> = Channel(Channel.UNLIMITED)
    var timer: TimerHandle? = null

    suspend fun settleTo(l: ScrollDelegate, delta: DragDelta) {
        val latest = ValueRef()
        latest.value = delta
        val tracker = velocityTracker
        val time = delta.timeMillis
        // offset packs two floats, x in the high 32 bits and y in the low 32 bits:
        // 0x3F800000_40000000 gives x = 1.0 and y = 2.0.
        val offset = delta.offset
        (tracker.xTracker as AxisVelocityTracker).addDataPoint(time, Float.fromBits((offset shr 32).toInt()))
        (tracker.yTracker as AxisVelocityTracker).addDataPoint(time, Float.fromBits((offset and 0xffffffffL).toInt()))
        // Drains deltas shouldConsume has already queued, so they count toward the velocity sample
        // and are folded into the delta handed to DragBlock.
        val pending = mergeAnchors(dragChannel)
        if (pending != null) {
            val pendingTime = pending.timeMillis
            val pendingOffset = pending.offset
            (tracker.xTracker as AxisVelocityTracker).addDataPoint(pendingTime, Float.fromBits((pendingOffset shr 32).toInt()))
            (tracker.yTracker as AxisVelocityTracker).addDataPoint(pendingTime, Float.fromBits((pendingOffset and 0xffffffffL).toInt()))
            latest.value = (latest.value as DragDelta).merge(pending)
        }
        drag(DragBlock(this, l, latest, null, 3))
        val velocity = FloatPacking.pack(
            (tracker.xTracker as AxisVelocityTracker).calculateVelocity(Float.MAX_VALUE),
            (tracker.yTracker as AxisVelocityTracker).calculateVelocity(Float.MAX_VALUE)
        )
        onDragStopped(VelocityValue(velocity))
    }

    fun shouldConsume(kg: PointerEventData): Boolean {
        val last = CollectionUtils.lastOrNull(kg.changes) as PointerChangeData?
        var consumed: Boolean
        if (last != null) {
            val changes = last.historical()
            consumed = false
            for (index in 0 until changes.size) {
                val change = changes[index] as HistoricalChange
                // Flips the sign of both packed float components.
                val delta = change.delta xor -0x7fffffff80000000L
                if (delegate.axisValue(delegate.orient(delta)) != 0f) {
                    // trySend runs before the ||, so every delta is sent even after an earlier
                    // send has succeeded.
                    consumed = !dragChannel.trySend(DragDelta(delta, change.uptimeMillis, false)).isFailure || consumed
                }
            }
            val delta = last.scrollDelta xor -0x7fffffff80000000L
            // Event type 12 marks the delta final, and a final delta is queued even when it moves
            // nothing along the axis.
            val isFinal = kg.type == 12
            if (delegate.axisValue(delegate.orient(delta)) != 0f || isFinal) {
                consumed = !dragChannel.trySend(DragDelta(delta, last.uptimeMillis, isFinal)).isFailure || consumed
            }
        } else {
            consumed = false
        }
        // Any successful send, or forceConsume, makes the event count as consumed; with no
        // changes, forceConsume alone decides.
        return consumed || forceConsume
    }

    companion object {
        // Merges all deltas currently waiting in the channel into one, or returns null if none are queued.
        @JvmStatic
        fun mergeAnchors(v: Channel<DragDelta>): DragDelta? {
            val reader = ChannelReader(v, 1)
            var merged: DragDelta? = null
            val iterator = SequenceSupport.iterator(SequenceBlock(reader, null))
            while (iterator.hasNext()) {
                var next = iterator.next() as DragDelta
                if (merged != null) {
                    // Folds oldest first: with queued a, b, c the result is a.merge(b).merge(c).
                    next = merged.merge(next)
                }
                merged = next
            }
            return merged
        }
    }
}
