/*
 * Turns raw scroll events into queued velocities and runs flings from them. canFling sums the
 * deltas of an event, scales them by negated per-axis scroll factors and packs the result into a
 * Long. If the state can scroll in that direction, it offers a Velocity to an unbounded channel.
 * fling drains that channel with sumVelocities and merges what it finds into the starting
 * velocity. It feeds the per-axis trackers in config, runs a scroll with FlingStepCoroutine, then
 * passes a final estimated or fallback velocity to onFling. applyFling waits, with a time limit,
 * for one more Velocity and feeds it into the same trackers.
 */
package unnamed

import android.os.Build
import android.view.ViewConfiguration
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.sign

internal class FlingHandler2(
    scrollDelegate: ScrollDelegate,
    viewConfig: RetryPolicy,
    interval: FlingSpec,
    density: ScreenDensity,
) : FlingBehaviorBase(scrollDelegate, interval, density) {
    val viewConfig: RetryPolicy = viewConfig
    /**
     * Capacity Int.MAX_VALUE, so offers in canFling are not limited by buffer size. Items stay
     * queued until sumVelocities drains them.
     */
    val velocityChannel: Counter = ErrorReporter.newChannel(Int.MAX_VALUE, null, null, 6)
    var animationJob: Timer? = null

    companion object {
        @JvmStatic
        fun sumVelocities(channel: Counter): Velocity? {
            // The iterator yields queued items without suspending and stops once the channel has
            // nothing left. An empty channel makes this method return null.
            val iterator = SequenceUtil.buildIterator(PollingCoroutine(CounterSource(channel, 0.toByte()), null))
            var totalVelocity: Velocity? = null

            while (iterator.hasNext()) {
                val next = iterator.next() as Velocity
                totalVelocity = if (totalVelocity != null) totalVelocity.merge(next) else next
            }

            return totalVelocity
        }

        @JvmStatic
        suspend fun applyFling(
            sessionOwner: FlingHandler2,
            mutableQueue: Provider2,
            ref: FloatHolder,
            scrollScope: ScrollDelegate,
            mutableState: Provider2,
            windowService: Long
        ): Boolean {
            // A negative time window means no wait at all, and the method reports no data.
            if (windowService < 0L) {
                return false
            }

            val delta = TimeoutUtil.runWithTimeout(
                windowService,
                MultiCaseSuspendLambda(sessionOwner, null, 15.toByte())
            ) as Velocity?
            var hasData = false

            if (delta != null) {
                val deltaTime = delta.time
                val deltaValue = delta.value
                // The received velocity replaces the caller's holders and resets the fling state.
                // Its packed value keeps x in the high 32 bits and y in the low 32 bits.
                mutableQueue.value = Velocity(deltaValue, deltaTime)
                ref.value = scrollScope.dominantAxisValue(scrollScope.applyReverse(deltaValue))
                mutableState.value = TypefaceCompatBase.createDefaultState(0.0f, 30)
                sessionOwner.config.xAxis.record(deltaTime, Float.fromBits((deltaValue shr 32).toInt()))
                sessionOwner.config.yAxis.record(deltaTime, Float.fromBits((deltaValue and 0xFFFFFFFFL).toInt()))
                // True only when the main-axis value is not negligible. On timeout (null) the
                // holders stay untouched and the result is false.
                hasData = !FloatUtil.isNegligible(ref.value)
            }

            return hasData
        }
    }

    /**
     * Reverses the main-axis delta if needed and expands it into a 2D offset. It scrolls that
     * offset through the target's fling state, then converts the consumed offset back to a signed
     * main-axis float.
     */
    fun toScrollDelta(scope: ScrollScope, delta: Float): Float {
        val scrollDelegate = scrollDelegate
        val offset = scrollDelegate.toOffsetLong(scrollDelegate.reverseIfNeeded(delta))
        val target = scope.scrollDelegate
        val consumed = target.performScroll(target.flingState, offset, 1)
        return scrollDelegate.toMainAxisFloat(scrollDelegate.applyReverse(consumed))
    }

    suspend fun fling(
        scrollScope: ScrollDelegate,
        initialVelocity: Velocity,
        decelerationRate: Float,
        smoothingFactor: Float
    ) {
        val velocityBoost = Provider2()
        velocityBoost.value = initialVelocity

        val timestamp = initialVelocity.time
        val velocity = initialVelocity.value
        val speedX = Float.fromBits((velocity shr 32).toInt())
        val speedY = Float.fromBits((velocity and 0xFFFFFFFFL).toInt())

        // The initial sample goes into the trackers before the queued ones, so the later estimate
        // covers both.
        config.xAxis.record(timestamp, speedX)
        config.yAxis.record(timestamp, speedY)

        val summedVelocity = sumVelocities(velocityChannel)
        if (summedVelocity != null) {
            val summedTimestamp = summedVelocity.time
            val summedVel = summedVelocity.value
            val summedX = Float.fromBits((summedVel shr 32).toInt())
            val summedY = Float.fromBits((summedVel and 0xFFFFFFFFL).toInt())

            config.xAxis.record(summedTimestamp, summedX)
            config.yAxis.record(summedTimestamp, summedY)

            velocityBoost.value = (velocityBoost.value as Velocity).merge(summedVelocity)
        }

        val mainAxisVelocity = FloatHolder()
        mainAxisVelocity.value = scrollScope.toMainAxisFloat(
            scrollScope.applyReverse((velocityBoost.value as Velocity).value)
        )

        // A negligible main-axis velocity skips the scroll and also skips the onFling callback.
        if (FloatUtil.isNegligible(mainAxisVelocity.value)) {
            return
        }

        val flingState = Provider2()
        flingState.value = TypefaceCompatBase.createDefaultState(0f, 30)

        val flingStep = FlingStepCoroutine(
            mainAxisVelocity,
            flingState,
            velocityBoost,
            decelerationRate,
            this,
            smoothingFactor,
            scrollScope,
            null
        )

        scroll(flingStep)

        val estimatedVelocity = BaseKey.packFloats(
            config.xAxis.estimate(Float.MAX_VALUE),
            config.yAxis.estimate(Float.MAX_VALUE),
        )

        // The estimate is used only when its packed bits are non-zero. A zero estimate on both
        // axes falls back to a speed built from the main-axis velocity.
        val useDirectEstimate = estimatedVelocity != 0L
        if (!useDirectEstimate) {
            // Example: a main-axis velocity of 250 with smoothingFactor 0.5 gives min(2.5, 0.5) =
            // 0.5. With a positive sign this becomes 500, packed as (500, 0) for a horizontal
            // orientation.
            val deltaScale = min(abs(mainAxisVelocity.value) / 100f, smoothingFactor)
            val sign = scrollScope.reverseIfNeeded(sign(mainAxisVelocity.value))
            val speedIndicator = deltaScale * sign
            val fallbackSpeed = speedIndicator * 1000f

            val finalVelocity = when {
                fallbackSpeed == 0f -> 0L
                scrollScope.orientation == ScrollOrientation.Horizontal -> BaseKey.packFloats(fallbackSpeed, 0f)
                else -> BaseKey.packFloats(0f, fallbackSpeed)
            }

            onFling.invoke(Velocity2D(finalVelocity))
        } else {
            onFling.invoke(Velocity2D(estimatedVelocity))
        }
    }

    fun canFling(event: AdResponse): Boolean {
        val contextService = density
        val scrollConfig = viewConfig.delegate as ViewConfiguration
        val sdkInt = Build.VERSION.SDK_INT

        // Above SDK 26 the scroll factor comes from ViewConfiguration. Otherwise it is 64 dp
        // converted to pixels. Both factors are negated before use.
        val verticalFriction = if (sdkInt > 26) {
            ApiCompat.scaledVerticalScrollFactor(scrollConfig)
        } else {
            contextService.toPx(64.0f)
        }.let { -it }

        val horizontalFriction = if (sdkInt > 26) {
            ApiCompat.scaledHorizontalScrollFactor(scrollConfig)
        } else {
            contextService.toPx(64.0f)
        }.let { -it }

        // Adds up the packed delta of every item in the event, starting from zero.
        var maxPendingCount = TimestampWrapper(0L)
        for (item in event.items) {
            maxPendingCount = TimestampWrapper(TimestampWrapper.add(maxPendingCount.value, item.delta))
        }

        val packedValue = maxPendingCount.value
        val speedX = Float.fromBits((packedValue shr 32).toInt()) * horizontalFriction
        val speedY = Float.fromBits((packedValue and 0xFFFFFFFFL).toInt()) * verticalFriction

        // Repacks the scaled speeds, x in the high 32 bits and y in the low 32 bits, matching how
        // fling and applyFling unpack them.
        val packedVel = (speedX.toRawBits().toLong() shl 32) or (speedY.toRawBits().toLong() and 0xFFFFFFFFL)

        // Determine primary axis movement and direction
        val axis = scrollDelegate.dominantAxisValue(scrollDelegate.applyReverse(packedVel))
        // A zero dominant-axis value has no direction, so nothing is queued. A positive value
        // needs forward room and a negative value needs backward room.
        val canScroll = if (axis != 0f) {
            if (axis > 0f) scrollDelegate.state.canScrollForward() else scrollDelegate.state.canScrollBackward()
        } else {
            false
        }

        if (canScroll) {
            val lastItem = event.items.lastItem() as AdUnit
            val velocity = Velocity(packedVel, lastItem.timestamp)
            // The velocity carries the timestamp of the last item. The method reports true unless
            // the channel rejects the offer.
            return velocityChannel.offer(velocity) !is FailedResult
        }

        return fallbackResult
    }
}
