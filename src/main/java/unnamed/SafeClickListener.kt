package unnamed

import android.os.SystemClock
import android.view.View

/**
 * Click listeners that ignore a click coming within the delay after the last one taken.
 */
object SafeClickListener {

    fun apply(view: View, delay: Long, clickListener: (View) -> Unit) {
        // Kept per call, so each view keeps its own time; 0 means no click taken yet.
        var lastClick = 0L
        view.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            // With a delay of 500, clicks at 1000 and 1400 ms run once; a click at 1500 runs
            // again.
            if (lastClick == 0L || now - lastClick >= delay) {
                lastClick = now
                clickListener(it)
            }
        }
    }
}
