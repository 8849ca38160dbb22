/*
 * Passes a delta through scrollAnchor's D and C calls around animateScroll, then wraps the
 * combined value in a new j25.
 */
package unnamed

private suspend fun ScrollDelegate.timedCombine(delta: j25): j25 {
    val available = j25.d(delta.a, scrollAnchor.D(delta.a).a)
    val consumed = animateScroll(available).a
    val postConsumed = scrollAnchor.C(j25.d(available, consumed), consumed)
    return j25(j25.d(delta.a, j25.d(consumed, postConsumed.a)))
}
