/*
 * Calls one of four Probe suspend operations, chosen by code; any unmatched code does nothing.
 */
package unnamed

private suspend fun Probe.dispatchProbe(kind: Byte) {
    when (kind.toInt()) {
        0, 7 -> check()
        1, 3 -> update()
        2, 5 -> refresh()
        4, 6 -> reset()
    }
}
