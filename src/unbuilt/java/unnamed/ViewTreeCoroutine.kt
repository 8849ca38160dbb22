/*
 * Runs one of two suspend jobs on an untyped target and scope. Kind 0 tracks a pointer for an
 * OverscrollController, storing its id and position until no pointer is pressed. Any other kind
 * yields a View and then, for a ViewGroup, its children through a ViewTreeIterator.
 */
package unnamed

import android.view.View
import android.view.ViewGroup

internal class ViewTreeCoroutine(
    private val target: Any,
    private val kind: Byte,
) {

    suspend fun run(scope: Any) {
        when (this.kind) {

            0.toByte() -> {
                val _ov = this.target as OverscrollController
                val _pointer = scope as PointerAwaitScope
                // requireUnconsumed = false, so a down that another handler already consumed still
                // starts tracking.
                val _down = _pointer.awaitFirstDown(requireUnconsumed = false)
                _ov.pointerId = _down.id
                _ov.position = _down.position
                // Follow the tracked pointer, or else the first pressed one, until every pointer is up.
                while (true) {
                    val _pressed = _pointer.awaitPointerEvent(PointerPass.Main).changes.filter { it.pressed }
                    // If the tracked pointer lifted while another stays down, tracking moves to
                    // the first pressed pointer.
                    val _item = _pressed.firstOrNull { it.id == _ov.pointerId } ?: _pressed.firstOrNull()
                    if (_item != null) {
                        _ov.pointerId = _item.id
                        _ov.position = _item.position
                    }
                    if (_pressed.isEmpty()) {
                        // -1 marks that no pointer is being tracked once every pointer is up.
                        _ov.pointerId = -1L
                        break
                    }
                }
            }

            else -> {
                val _vg = this.target as View
                val _builder = scope as SequenceBuilder
                // The view is yielded before any child, so the sequence is in pre-order.
                _builder.yield(_vg)
                if (_vg is ViewGroup) {
                    _builder.yieldAll(ViewTreeIterator(ViewChildrenFunction(_vg, 2.toByte())))
                }
            }
        }
    }
}
