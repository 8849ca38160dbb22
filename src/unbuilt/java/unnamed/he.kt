/*
 * Tracks overscroll for an area of known size by mapping scroll deltas and fling velocities onto
 * four edge effects. Sizes, positions, scroll deltas and velocities are Longs that pack two
 * floats, with x or width in the upper 32 bits and y or height in the lower 32 bits. Each
 * calculate*Displacement method pulls one edge by the scroll's fraction of size and returns a
 * pixel amount. performFling splits a velocity between active edges, the supplied fling and edge
 * absorption, then releases the edges. updateSize has to supply a real size before pulls are
 * computed, because every fraction divides by size, and redraws are requested by writing to a
 * Compose state in invalidate.
 */
package unnamed

import android.content.Context
import android.os.Build
import androidx.compose.runtime.mutableStateOf

/**
 * density is used only when performFling converts velocity into edge absorption. initialSize only
 * sizes edgeEffects at construction; the size field itself stays 0 until updateSize runs.
 */
class OverscrollController(
    context: Context,
    @JvmField val density: ScreenDensity,
    initialSize: Long,
    config: OverscrollConfig
) {
    /**
     * performFling clears this after the fling and absorption; nothing in this class sets it to
     * true.
     */
    @JvmField
    var flingInProgress = false

    // Packed unspecified offset
    @JvmField
    var position = 9205357640488583168L

    /**
     * Each individual edge can be null until its getOrCreate* call creates it, which is why the
     * readers below use safe calls or null checks.
     */
    @JvmField
    val edgeEffects = EdgeEffects(context, SizeConversions.toIntSize(initialSize))

    /**
     * invalidate writes the same Unit every time, so readers are notified only because this policy
     * reports every write as a change.
     */
    @JvmField
    val invalidator = mutableStateOf(Unit, EqualityPolicies.neverEqual)

    @JvmField
    val invalidationEnabled = true

    /**
     * Packed float width and height. A value of 0 means there is no layout size yet: performFling
     * then passes the velocity straight through, and updateSize does not release edges on the
     * first non-zero size.
     */
    @JvmField
    var size = 0L

    @JvmField
    var pointerId = -1L

    /**
     * Stretch handling on API 31 and later, the legacy one below that
     */
    @JvmField
    val physics: OverscrollPhysics = run {
        // Property initializers run in declaration order, so edgeEffects already exists here. The
        // callback receives this controller before its constructor has finished.
        val element = InputElement(null, null, OverscrollCallback(this@OverscrollController, 0))
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            StretchPhysicsApi31(element, this@OverscrollController, edgeEffects)
        } else {
            // Only the legacy physics receives config.
            StretchPhysicsLegacy(element, this@OverscrollController, edgeEffects, config)
        }
    }

    /**
     * [position] relative to [size]; the center of [size] is used while the position is unspecified.
     */
    val progress: Long
        get() {
            var point = position
            // The mask clears the top bit of each 32-bit half, so a position that differs from the
            // marker only in those bits also counts as unspecified.
            if ((0x7fffffff7fffffffL and point) == 9205357640488583168L) {
                point = MiscUtils.center(size)
            }
            // Example: with size 400 x 200 and position (100, 50), x = 0.25 and y = 0.25. A zero
            // size component gives NaN or infinity from float division rather than an exception.
            val x = Float.fromBits((point shr 32).toInt()) / Float.fromBits((size shr 32).toInt())
            val y = Float.fromBits((point and 0xffffffffL).toInt()) / Float.fromBits((size and 0xffffffffL).toInt())
            // The y bits are masked before the OR because toLong sign-extends; without the mask, a
            // negative float's bits would overwrite the x half.
            return (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
        }

    fun invalidate() {
        // invalidationEnabled is a constant true, so every call writes to invalidator.
        if (invalidationEnabled) {
            invalidator.value = Unit
        }
    }

    /**
     * Checks top, bottom, left and right in that order and stops at the first edge with a non-zero
     * distance; opposite edges are not consulted. Below API 31 each distance is taken as 0, so the
     * result there is false.
     */
    fun hasActiveEdge(): Boolean {
        val top = edgeEffects.top
        if (top != null && (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) EdgeEffectApi31.getDistance(top) else 0.0f) != 0.0f) {
            return true
        }
        val bottom = edgeEffects.bottom
        if (bottom != null && (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) EdgeEffectApi31.getDistance(bottom) else 0.0f) != 0.0f) {
            return true
        }
        val left = edgeEffects.left
        if (left != null && (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) EdgeEffectApi31.getDistance(left) else 0.0f) != 0.0f) {
            return true
        }
        val right = edgeEffects.right
        if (right != null && (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) EdgeEffectApi31.getDistance(right) else 0.0f) != 0.0f) {
            return true
        }
        return false
    }

    /**
     * Uses the y part of scrollForce and the x part of progress. The fraction is negated before
     * the pull, and the touch point along the edge is 1 - progressX.
     */
    fun calculateBottomDisplacement(scrollForce: Long): Float {
        val progressX = Float.fromBits((progress shr 32).toInt())
        val scrollBits = (scrollForce and 0xffffffffL).toInt()
        val delta = Float.fromBits(scrollBits) / Float.fromBits((size and 0xffffffffL).toInt())
        val effect = edgeEffects.getOrCreateBottom()
        var pulled = -delta
        val displacement = 1.0f - progressX
        val sdk = Build.VERSION.SDK_INT
        if (sdk >= Build.VERSION_CODES.S) {
            pulled = EdgeEffectApi31.onPullDistance(effect, pulled, displacement)
        } else {
            effect.onPull(pulled, displacement)
        }
        // Example: height 1000 and scroll y -50 give delta -0.05 and pulled 0.05, so the offset is
        // -50 below API 31. On API 31 and later, pulled is replaced by the value onPullDistance
        // returns.
        val offset = Float.fromBits((size and 0xffffffffL).toInt()) * -pulled
        return when {
            (if (sdk >= Build.VERSION_CODES.S) EdgeEffectApi31.getDistance(effect) else 0.0f) == 0.0f -> offset
            else -> Float.fromBits(scrollBits)
        }
    }

    /**
     * Mirrors the bottom case on the x axis, but without negation: the fraction is scroll x over
     * width and the touch point is 1 - progressY.
     */
    fun calculateLeftDisplacement(scrollForce: Long): Float {
        val progressY = Float.fromBits((progress and 0xffffffffL).toInt())
        val scrollBits = (scrollForce shr 32).toInt()
        var delta = Float.fromBits(scrollBits) / Float.fromBits((size shr 32).toInt())
        val effect = edgeEffects.getOrCreateLeft()
        val displacement = 1.0f - progressY
        val sdk = Build.VERSION.SDK_INT
        if (sdk >= Build.VERSION_CODES.S) {
            delta = EdgeEffectApi31.onPullDistance(effect, delta, displacement)
        } else {
            effect.onPull(delta, displacement)
        }
        // Example: width 500 and scroll x 25 give delta 0.05, so below API 31 the offset is 25.
        val offset = Float.fromBits((size shr 32).toInt()) * delta
        return when {
            (if (sdk >= Build.VERSION_CODES.S) EdgeEffectApi31.getDistance(effect) else 0.0f) == 0.0f -> offset
            else -> Float.fromBits(scrollBits)
        }
    }

    /**
     * Works like the left case, except the fraction is negated before the pull and negated back in
     * the offset, and the touch point is progressY itself.
     */
    fun calculateRightDisplacement(scrollForce: Long): Float {
        val progressY = Float.fromBits((progress and 0xffffffffL).toInt())
        val scrollBits = (scrollForce shr 32).toInt()
        val delta = Float.fromBits(scrollBits) / Float.fromBits((size shr 32).toInt())
        val effect = edgeEffects.getOrCreateRight()
        var pulled = -delta
        val sdk = Build.VERSION.SDK_INT
        if (sdk >= Build.VERSION_CODES.S) {
            pulled = EdgeEffectApi31.onPullDistance(effect, pulled, progressY)
        } else {
            effect.onPull(pulled, progressY)
        }
        val offset = Float.fromBits((size shr 32).toInt()) * -pulled
        return when {
            (if (sdk >= Build.VERSION_CODES.S) EdgeEffectApi31.getDistance(effect) else 0.0f) == 0.0f -> offset
            else -> Float.fromBits(scrollBits)
        }
    }

    /**
     * Works like the left case but on the y axis: there is no negation, the touch point is
     * progressX and the offset is height times delta.
     */
    fun calculateTopDisplacement(scrollForce: Long): Float {
        val progressX = Float.fromBits((progress shr 32).toInt())
        val scrollBits = (scrollForce and 0xffffffffL).toInt()
        var delta = Float.fromBits(scrollBits) / Float.fromBits((size and 0xffffffffL).toInt())
        val effect = edgeEffects.getOrCreateTop()
        val sdk = Build.VERSION.SDK_INT
        if (sdk >= Build.VERSION_CODES.S) {
            delta = EdgeEffectApi31.onPullDistance(effect, delta, progressX)
        } else {
            effect.onPull(delta, progressX)
        }
        val offset = Float.fromBits((size and 0xffffffffL).toInt()) * delta
        return when {
            (if (sdk >= Build.VERSION_CODES.S) EdgeEffectApi31.getDistance(effect) else 0.0f) == 0.0f -> offset
            else -> Float.fromBits(scrollBits)
        }
    }

    /**
     * Updates the [size], passes the rounded size on to [edgeEffects]
     * and releases the edges when a known size changed.
     */
    fun updateSize(newSize: Long) {
        // Both flags are read before size is overwritten; afterwards they would compare the new
        // size with itself.
        val wasEmpty = Sizes.areEqual(size, 0L)
        val sizeUnchanged = Sizes.areEqual(newSize, size)
        size = newSize
        if (!sizeUnchanged) {
            // Each float dimension goes through MathUtils.roundToInt and is repacked in the same
            // layout, with the low half masked so that a sign-extended height cannot cover the
            // width bits.
            val intSize = (MathUtils.roundToInt(Float.fromBits((newSize shr 32).toInt())).toLong() shl 32) or
                (MathUtils.roundToInt(Float.fromBits((newSize and 0xffffffffL).toInt())).toLong() and 0xffffffffL)
            val width = (intSize shr 32).toInt()
            val height = (intSize and 0xffffffffL).toInt()
            edgeEffects.size = intSize
            edgeEffects.top?.setSize(width, height)
            edgeEffects.bottom?.setSize(width, height)
            // The left and right edges and their opposites receive height first and width second,
            // the reverse of top and bottom.
            edgeEffects.left?.setSize(height, width)
            edgeEffects.right?.setSize(height, width)
            edgeEffects.topOpposite?.setSize(width, height)
            edgeEffects.bottomOpposite?.setSize(width, height)
            edgeEffects.leftOpposite?.setSize(height, width)
            edgeEffects.rightOpposite?.setSize(height, width)
        }
        // Going from size 0 to a first real size only resizes the edges. A later change, such as
        // 300x600 to 600x300, also releases the four main edges. An identical size does neither.
        if (!wasEmpty && !sizeUnchanged) {
            releaseEdges()
        }
    }

    /**
     * Lets the stretched edges consume the velocity that moves back against them,
     * flings with the rest and lets the edges absorb what the fling leaves over.
     */
    suspend fun performFling(velocity: Long, fling: suspend (Velocity2D) -> Velocity2D) {
        // With no size, the whole velocity goes to fling; edges are neither fed nor released.
        if (Sizes.isEmpty(size)) {
            fling(Velocity2D(velocity))
            return
        }
        val width = Float.fromBits((size shr 32).toInt())
        val height = Float.fromBits((size and 0xffffffffL).toInt())
        // An axis is taken by an edge only when that edge is active and the velocity points back
        // toward it: negative x for left, positive x for right, and likewise top and bottom for y.
        // For right and bottom the velocity is negated going in and the result negated coming out,
        // so FlingMath receives a negative velocity in all four cases.
        val consumedVelocity = Velocities.of(
            if (EdgeEffects.isActive(edgeEffects.left) && Velocity2D.getX(velocity) < 0.0f) {
                FlingMath.absorbedVelocity(edgeEffects.getOrCreateLeft(), Velocity2D.getX(velocity), width, density)
            } else if (EdgeEffects.isActive(edgeEffects.right) && Velocity2D.getX(velocity) > 0.0f) {
                -FlingMath.absorbedVelocity(edgeEffects.getOrCreateRight(), -Velocity2D.getX(velocity), width, density)
            } else {
                0.0f
            },
            if (EdgeEffects.isActive(edgeEffects.top) && Velocity2D.getY(velocity) < 0.0f) {
                FlingMath.absorbedVelocity(edgeEffects.getOrCreateTop(), Velocity2D.getY(velocity), height, density)
            } else if (EdgeEffects.isActive(edgeEffects.bottom) && Velocity2D.getY(velocity) > 0.0f) {
                -FlingMath.absorbedVelocity(edgeEffects.getOrCreateBottom(), -Velocity2D.getY(velocity), height, density)
            } else {
                0.0f
            }
        )
        // Redraws only when some edge took velocity.
        if (consumedVelocity != 0L) {
            invalidate()
        }
        val remaining = Velocity2D.minus(velocity, consumedVelocity)
        // leftover is remaining minus whatever fling returns. For example, remaining y 1000 and a
        // returned y of 400 leave 600 for the edges below.
        val leftover = Velocity2D.minus(remaining, fling(Velocity2D(remaining)).packedValue)
        flingInProgress = false
        // A positive leftover x feeds the left edge and a negative one feeds the right edge, with
        // the sign flipped so that onAbsorb gets a positive amount; y works the same way with top
        // and bottom. Below API 31, an edge that is not finished is skipped.
        if (Velocity2D.getX(leftover) > 0.0f) {
            val effect = edgeEffects.getOrCreateLeft()
            val amount = MathUtils.roundToInt(Velocity2D.getX(leftover))
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                effect.onAbsorb(amount)
            } else if (effect.isFinished) {
                effect.onAbsorb(amount)
            }
        } else if (Velocity2D.getX(leftover) < 0.0f) {
            val effect = edgeEffects.getOrCreateRight()
            val amount = -MathUtils.roundToInt(Velocity2D.getX(leftover))
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                effect.onAbsorb(amount)
            } else if (effect.isFinished) {
                effect.onAbsorb(amount)
            }
        }
        if (Velocity2D.getY(leftover) > 0.0f) {
            val effect = edgeEffects.getOrCreateTop()
            val amount = MathUtils.roundToInt(Velocity2D.getY(leftover))
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                effect.onAbsorb(amount)
            } else if (effect.isFinished) {
                effect.onAbsorb(amount)
            }
        } else if (Velocity2D.getY(leftover) < 0.0f) {
            val effect = edgeEffects.getOrCreateBottom()
            val amount = -MathUtils.roundToInt(Velocity2D.getY(leftover))
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                effect.onAbsorb(amount)
            } else if (effect.isFinished) {
                effect.onAbsorb(amount)
            }
        }
        // Runs after absorption on every fling with a non-empty size.
        releaseEdges()
    }

    /**
     * Calls onRelease on each existing main edge, then invalidates if any of them is still
     * unfinished afterwards. Opposite edges are left untouched, and absent edges do not trigger a
     * redraw.
     */
    fun releaseEdges() {
        var release = false
        edgeEffects.top?.run {
            onRelease()
            release = !isFinished || release
        }
        edgeEffects.bottom?.run {
            onRelease()
            release = !isFinished || release
        }
        edgeEffects.left?.run {
            onRelease()
            release = !isFinished || release
        }
        edgeEffects.right?.run {
            onRelease()
            release = !isFinished || release
        }
        if (release) {
            invalidate()
        }
    }
}
