/*
 * Lazily yields each poller result until the poller first returns null.
 */
package unnamed

internal fun <V : Any> poll(poller: () -> V?): Sequence<V> = sequence {
    do {
        val next = poller()
        if (next != null) {
            yield(next)
        }
    } while (next != null)
}
