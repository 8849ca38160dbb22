/*
 * One suspend routine whose behaviour the kind byte selects. Kind 0 recreates the activity after
 * 10 ms. Kinds 1 and 2 collect the application's event flow or state flow into an
 * ActivityFlowCollector. Kind 3 runs kind 2 inside repeatOnLifecycle with RESUMED. Any other kind
 * runs the in-app review launch.
 */
package unnamed

import com.melviria.ampere.MainActivity
import com.melviria.ampere.MyApplication
import kotlinx.coroutines.delay

internal class ReviewPromptCoroutine(
    private val activity: MainActivity,
    private val kind: Byte,
) {

    suspend fun run() {
        when (this.kind) {
            0.toByte() -> {
                delay(10L)
                this.activity.recreate()
            }
            1.toByte() -> {
                MyApplication.instance.eventSource().events
                    .collect(ActivityFlowCollector(this.activity, 0.toByte()))
            }
            2.toByte() -> {
                MyApplication.appState.stateFlow
                    .collect(ActivityFlowCollector(this.activity, 1.toByte()))
            }
            3.toByte() -> {
                this.activity.repeatOnLifecycle(LifecycleState.RESUMED) {
                    ReviewPromptCoroutine(activity, 2.toByte()).run()
                }
            }
            else -> {
                // Waits one second, then returns quietly unless the activity is supported and the
                // shouldPrompt predicate accepts a map copy of the current conditions.
                delay(1000L)
                if (!this.activity.isSupported()) return
                val _prefs = MyApplication.instance.current() as BaseRatingHandler
                if (!((_prefs.shouldPrompt)(_prefs.conditions.value.toMap()))) return
                // The same current() object must also be this type, or the cast throws.
                val _state = MyApplication.instance.current() as MainApplicationRatingHandlerImpl

                // A second attempt never relaunches the review; it sends fallback code 3 instead.
                if (_state.reviewRequested) {
                    dispatch(_state, ReviewFallbackAction(3.toByte()))
                    return
                }

                // Marked as requested and counted before the manager and info checks, so even a
                // failed attempt blocks later ones.
                _state.reviewRequested = true

                _state.launchCounter = _state.launchCounter + 1L

                val _manager = _state.reviewManager
                if (_manager == null) {
                    dispatch(_state, ReviewFallbackAction(4.toByte()))
                    return
                }

                val _info = _state.reviewInfo
                if (_info == null) {
                    dispatch(_state, ErrorLogAction(26.toByte()))
                    return
                }

                // Any exception from launching turns into null and then into fallback code 5.
                val _task = try {
                    _manager.launchReviewFlow(this.activity, _info)
                } catch (_t: Throwable) {
                    null
                }
                if (_task == null) {
                    dispatch(_state, ReviewFallbackAction(5.toByte()))
                    return
                }

                // Completion, success and failure listeners all report back to the same handler
                // state.
                _task.addOnCompleteListener(RatingTaskListener(_state, 2.toByte()))

                val _successHandler = RatingSuccessHandler(_state, 10.toByte())

                _task.addOnSuccessListener(SuccessListenerAdapter(_successHandler, 1.toByte()))

                _task.addOnFailureListener(RatingTaskListener(_state, 0.toByte()))
            }
        }
    }

}
