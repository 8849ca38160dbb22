/*
 * Drives scrolling of a target along one orientation. performScroll passes a delta through the
 * nested-scroll parent's pre-scroll, then the given consumer, then the parent's post-scroll. fling
 * and animateScroll run flings and animated scrolls, animateScroll through the target's mutate.
 * Offsets and velocities are packed as two floats in one Long, x in the high 32 bits and y in the
 * low 32. The helper methods convert between that packing and a single main-axis float, and flip
 * the sign when reverseDirection is set.
 */
package unnamed

class ScrollDelegate(
        var state: ScrollableTarget,
        var flingBehavior: FlingHandler?,
        var animationSpec: MotionSpec?,
        var orientation: Orientation,
        var reverseDirection: Boolean,
        var scrollAnchor: ScrollAnchor,
        val scrollNode: ScrollNode,
        val dragHandler: DragHandler
) {
    /**
     * Set true when animateScroll starts its block and cleared on every exit, whether normal,
     * resumed or exceptional.
     */
    var flinging = false
    var phase: Byte = 1
    var flingState: ScrollConsumer = ScrollConsumers.NO_OP
    val scrollCallback = ScrollCallback(this)
    val scrollHelper = ScrollHelper(this, 22)

    fun animateScroll(value: Long, completion: ContinuationImpl): Any? {
        val frame: ScrollAnimationCoroutine
        val holder: HelperTimer

        // A resumed call arrives with the high bit of label set on its own frame. That bit is
        // removed and the frame reused; otherwise a new frame is made.
        if (completion is ScrollAnimationCoroutine && (completion.label and Int.MIN_VALUE) != 0) {
            frame = completion
            frame.label -= Int.MIN_VALUE
        } else {
            frame = ScrollAnimationCoroutine(this, completion)
        }

        val outcome = frame.result
        // Label 0 is the first entry, label 1 is the resumption after runWithPriority suspended,
        // and any other label is an error.
        if (frame.label != 0) {
            if (frame.label != 1) {
                IllegalStateHelper.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            holder = frame.pending
            try {
                ResultChecks.throwOnFailure(outcome)
            } catch (e: Throwable) {
                flinging = false
                throw e
            }
        } else {
            ResultChecks.throwOnFailure(outcome)
            // holder carries the starting value into the block and holds the value left
            // afterwards, which becomes the returned ScrollVelocity.
            holder = HelperTimer()
            holder.value = value
            flinging = true
            try {
                frame.pending = holder
                // pending and label are stored before the call, because a suspension resumes
                // through this frame with label 1.
                frame.label = 1
                val suspendResult = runWithPriority(MutatePriority.Default, ScrollAnimationBlock(this, holder, value, null), frame)
                if (suspendResult === CoroutineSignal.COROUTINE_SUSPENDED) {
                    return CoroutineSignal.COROUTINE_SUSPENDED
                }
            } catch (e: Throwable) {
                flinging = false
                throw e
            }
        }
        flinging = false
        val finalValue = holder.value
        return ScrollVelocity(finalValue)
    }

    /**
     * A null flingBehavior counts as not scrolling, so only the target's forward or backward check
     * then decides.
     */
    fun canScroll(): Boolean {
        return state.canScrollForward() || state.canScrollBackward() ||
                flingBehavior?.isScrolling() == true
    }

    fun fling(velocity: Long, boolean: Boolean, suspendLambda: SuspendLambda): Any {
        // When the flag is set and animationSpec is non-null, no fling runs and unit is returned.
        if (boolean) {
            val spec = animationSpec
            if (spec is MotionSpec) {
                return UnitValue.INSTANCE
            }
        }

        // Passes 1 for horizontal and 2 for vertical as the axis argument when building the
        // velocity.
        val axisMask = if (orientation == Orientation.Horizontal) 1 else 2
        val axisVelocity = ScrollVelocity.of(velocity, 0.0f, 0.0f, axisMask)
        val flingBlock = FlingBlock(this, null)
        val handler = flingBehavior
        // With a fling behavior and something scrollable, the behavior performs the fling using
        // flingBlock. Otherwise a FlingBlock bound to the caller's continuation runs directly with
        // the velocity.
        if (handler != null && canScroll()) {
            val outcome = handler.performFling(axisVelocity, flingBlock, suspendLambda)
            if (outcome === CoroutineSignal.COROUTINE_SUSPENDED) return outcome
        } else {
            val directBlock = FlingBlock(this, suspendLambda)
            directBlock.velocity = axisVelocity
            val outcome = directBlock.invokeSuspend(UnitValue.INSTANCE)
            if (outcome === CoroutineSignal.COROUTINE_SUSPENDED) return outcome
        }
        return UnitValue.INSTANCE
    }

    fun performScroll(source: ScrollConsumer, delta: Long, sourceType: Int): Long {
        val anchorNode = scrollAnchor.node as NestedScrollNode?
        val parent = anchorNode?.parent()
        // The parent consumes first; with no nested-scroll parent nothing is pre-consumed.
        val preConsumed = if (parent != null) parent.dispatchPreScroll(sourceType, delta) else 0L
        val available = OffsetMath.minus(delta, preConsumed)
        // available is cut to the main axis, reversed if needed and turned into a float for the
        // consumer. The consumer's result is packed back and reversed again, so consumed is in the
        // caller's direction. For example, vertical with reverse: y=10 reaches the consumer as
        // -10, and if it consumes -4, consumed is y=4.
        val consumed = applyReverse(toOffsetLong(source.consume(toMainAxisFloat(applyReverse(
                if (orientation == Orientation.Horizontal)
                    OffsetMath.keepAxis(1, available)
                else OffsetMath.keepAxis(2, available))))))

        if (scrollNode.isAttached) {
            val viewTreeObserver = (NodeUtils.requireView(scrollNode) as ComposeHostView).viewTreeObserver
            // Notify scroll-changed listeners through the hidden ViewTreeObserver method; failures are ignored
            try {
                // The reflective lookup runs only while the cached Method is null. It is then
                // stored on ComposeHostView and reused by later scrolls.
                var method = ComposeHostView.dispatchOnScrollChangedMethod
                if (method == null) {
                    method = viewTreeObserver.javaClass.getDeclaredMethod("dispatchOnScrollChanged").also {
                        it.isAccessible = true
                        ComposeHostView.dispatchOnScrollChangedMethod = it
                    }
                }
                method.invoke(viewTreeObserver)
            } catch (ignored: Exception) { }
        }

        // Whatever the consumer left is offered to the parent afterwards. The anchor node is read
        // again here rather than reused from before.
        val remaining = OffsetMath.minus(available, consumed)
        val anchorNodeAfter = scrollAnchor.node as NestedScrollNode?
        val parentAfter = anchorNodeAfter?.parent()
        val postConsumed = if (parentAfter != null) parentAfter.dispatchPostScroll(consumed, sourceType, remaining) else 0L
        // Total consumption is the sum of pre-scroll, own and post-scroll amounts.
        return OffsetMath.plus(OffsetMath.plus(preConsumed, consumed), postConsumed)
    }

    fun applyReverse(l: Long): Long {
        return if (reverseDirection) OffsetMath.times(l, -1.0f) else l
    }

    fun reverseIfNeeded(f: Float): Float {
        return (if (reverseDirection) -1.0f else 1.0f) * f
    }

    /**
     * Wraps block in a ScrollBlock and runs it under the target's mutate at the given priority. It
     * returns unit unless mutate suspends.
     */
    fun runWithPriority(priority: MutatePriority, block: BinaryFunction, completion: ContinuationImpl): Any {
        val target = state
        val wrappedBlock = ScrollBlock(this, block, null, 21)
        val outcome = target.mutate(priority, wrappedBlock, completion)
        if (outcome === CoroutineSignal.COROUTINE_SUSPENDED) return outcome
        return UnitValue.INSTANCE
    }

    /**
     * Horizontal puts the raw float bits in the high 32 bits and vertical in the low 32, leaving
     * the other axis zero. 0.0f and -0.0f both give 0L.
     */
    fun toOffsetLong(f: Float): Long {
        if (f != 0.0f) {
            val bits = java.lang.Float.floatToRawIntBits(f)
            val wideBits = bits.toLong()
            return if (orientation == Orientation.Horizontal)
                wideBits shl 32 else wideBits and 0xFFFFFFFF
        } else {
            return 0L
        }
    }

    /**
     * Inverse of toOffsetLong: reads the high 32 bits for horizontal and the low 32 for vertical
     * as a float.
     */
    fun toMainAxisFloat(l: Long): Float {
        val bits = if (orientation == Orientation.Horizontal)
            (l shr 32).toInt() else (l and 0xFFFFFFFF).toInt()
        return java.lang.Float.intBitsToFloat(bits)
    }

    /**
     * Returns the component along the orientation when the motion leans that way, else 0. An angle
     * of |y| over |x| at or above pi/4 counts as vertical, and the sign of the returned component
     * is kept. For example, (x=3, y=4) gives about 0.93 rad, so vertical returns 4 and horizontal
     * 0. (x=4, y=3) gives about 0.64 rad, so horizontal returns 4 and vertical 0. Equal magnitudes
     * count as vertical.
     */
    fun dominantAxisValue(l: Long): Float {
        val yBits = (l and 0xFFFFFFFF).toInt()
        val absY = kotlin.math.abs(java.lang.Float.intBitsToFloat(yBits))
        val xBits = (l shr 32).toInt()
        val x = java.lang.Float.intBitsToFloat(xBits)
        val absX = kotlin.math.abs(x)
        val atan2 = Math.atan2(absY.toDouble(), absX.toDouble())
        val angle = atan2.toFloat().toDouble()
        val axis = orientation
        if (angle >= 0.7853981633974483) return if (axis == Orientation.Vertical) java.lang.Float.intBitsToFloat(yBits) else 0.0f
        var f: Float = 0.0f
        if (axis == Orientation.Horizontal) f = x
        return f
    }

}
