/*
 * Implements three suspend lambdas of three arguments in one class, and caseIndex picks which one
 * runs. Case 0 turns an enabled flag and a UserInteraction into a Boolean, and cases 1 and 2 each
 * send one named event through an AdEventReporter. invoke builds a fresh instance that carries its
 * arguments in iconImage and started, then runs invokeSuspend on it, which reads them back.
 */
package unnamed

import ads_mobile_sdk.AdEventData
import ads_mobile_sdk.AdEventReporter

class AdEventCoroutine(
    arity: Int,
    completion: Continuation?,
    val caseIndex: Byte
) : SuspendLambda(arity, completion), Function3 {
    /**
     * Holds the per-call input: the UserInteraction in case 0, the AdEventReporter in cases 1 and
     * 2.
     */
    var iconImage: Any? = null
    /**
     * In case 0 this carries the enabled flag. In cases 1 and 2 it records that report was already
     * called, so resuming returns Unit instead of reporting again.
     */
    var started: Boolean = false

    /**
     * Never reads this instance's fields. Each call builds a new instance with the same caseIndex
     * and the given completion, so separate calls keep separate state. Arguments are cast by
     * position, so a wrong type throws ClassCastException.
     */
    override fun invoke(iconImage: Any?, context: Any?, it: Any?): Any? {
        when (caseIndex.toInt()) {
            0 -> {
                val enabled = iconImage as Boolean
                val signals = context as UserInteraction
                val completion = it as Continuation
                val cont = AdEventCoroutine(3, completion, 0)
                cont.started = enabled
                cont.iconImage = signals
                return cont.invokeSuspend(UnitValue.INSTANCE)
            }

            1 -> {
                val eventReporter = iconImage as AdEventReporter
                val ctx = context as AdEventData
                val completion = it as Continuation
                val cont = AdEventCoroutine(3, completion, 1)
                cont.iconImage = eventReporter
                return cont.invokeSuspend(UnitValue.INSTANCE)
            }

            else -> {
                val eventReporter = iconImage as AdEventReporter
                val ctx = context as AdEventData
                val completion = it as Continuation
                val cont = AdEventCoroutine(3, completion, 2)
                cont.iconImage = eventReporter
                return cont.invokeSuspend(UnitValue.INSTANCE)
            }
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        when (caseIndex.toInt()) {
            0 -> {
                val enabled = started
                val interaction = iconImage as UserInteraction
                ResultUtils.throwOnFailure(result)

                // Disabled wins over the interaction: started false with ACTIVE still yields
                // false.
                if (!enabled) {
                    return false
                }

                return when (interaction) {
                    UserInteraction.ACTIVE -> true
                    UserInteraction.INACTIVE -> false
                    else -> {
                        // Any UserInteraction value other than ACTIVE and INACTIVE lands here.
                        Assertions.throwNoWhenBranchMatched()
                        null
                    }
                }
            }

            // Case: 1 -> AdEventReporter.onSdkAdUserInteractionClick
            1 -> {
                ResultUtils.throwOnFailure(result)
                if (!started) {
                    val eventReporter = iconImage as AdEventReporter
                    val reqParams = RequestParameters()

                    // Set before report is called, so that when report suspends and later resumes
                    // this same instance, the event is not sent twice.
                    started = true

                    // Call the suspend function with the required parameters
                    if (eventReporter.report(reqParams, "onSdkAdUserInteractionClick", this) == CoroutineState.COROUTINE_SUSPENDED) {
                        // This instance was passed as the continuation, so report resumes it here
                        // and it then returns Unit.
                        return CoroutineState.COROUTINE_SUSPENDED
                    }
                }
                return UnitValue.INSTANCE
            }

            // Case: 2 -> AdEventReporter.onSdkImpression
            else -> {
                ResultUtils.throwOnFailure(result)
                // Same once-only guard as case 1, for the impression event.
                if (!started) {
                    val eventReporter = iconImage as AdEventReporter
                    val reqParams = RequestParameters()

                    started = true

                    // Call the suspend function with the required parameters
                    if (eventReporter.report(reqParams, "onSdkImpression", this) == CoroutineState.COROUTINE_SUSPENDED) {
                        return CoroutineState.COROUTINE_SUSPENDED
                    }
                }
                return UnitValue.INSTANCE
            }
        }
    }
}
