/*
 * A coroutine body that runs one of two actions chosen by kind. It either resets a ViewPager2 to
 * page 0 and then jumps to a target page after a short pause, or logs an ad event with the
 * dispatcher's extras.
 */
package unnamed

import android.os.Bundle
import androidx.viewpager2.widget.ViewPager2
import ads_mobile_sdk.AdEventDispatcher
import ads_mobile_sdk.EventLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class PageScrollCoroutine : suspend (CoroutineScope) -> Unit {
    // Selects which of the two merged actions runs: 0 scrolls the pager, 1 logs an ad event.
    val kind: Byte

    var receiver: Any? = null
    val idx: Int
    /**
     * Holds the OnboardingBinding for kind 0 or the event name for kind 1, and invoke casts it to
     * match.
     */
    val target: Any?

    constructor(source: AdEventDispatcher, idx: Int, name: String) {
        kind = 1
        receiver = source
        this.idx = idx
        target = name
    }

    constructor(vg: OnboardingBinding, idx: Int) {
        kind = 0
        target = vg
        this.idx = idx
    }

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0.toByte() -> {
                val vg = target as OnboardingBinding
                (vg.viewPager as ViewPager2).setCurrentItem(0, false)
                delay(100L)
                // If the scope was cancelled during the 100 ms pause, the pager stays on page 0.
                if (scope.isActive) {
                    (vg.viewPager as ViewPager2).setCurrentItem(idx, false)
                }
            }

            else -> {
                val source = receiver as AdEventDispatcher
                val logger = source.logger
                val extras: Bundle = source.config.extras
                EventLogger.log(logger, idx, extras, target as String)
            }
        }
    }
}
