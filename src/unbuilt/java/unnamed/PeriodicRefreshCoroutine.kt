/*
 * Runs one suspend body that the kind byte picks, each using target together with the sequence
 * number. Kind 0 starts a load on the holder's loader. Kind 1 keeps the map entry keyed by
 * sequence until a flag-controlled duration has passed, then removes it. Every other kind hands
 * both values to the target type's static call.
 */
package unnamed

import ads_mobile_sdk.n0
import ads_mobile_sdk.ys

class PeriodicRefreshCoroutine(
    private val target: Any,
    private val sequence: Int,
    private val kind: Byte,
) {

    suspend fun run() {
        when (kind) {
            0 -> {
                val manager = (target as RefreshHolder).manager
                val loader = manager.loader
                // The sequence is passed into the LoadRequest, which runs on the loader with
                // UserInputType.Default.
                loader.runOn(UserInputType.Default, LoadRequest(loader, sequence, null, 1))
            }
            1 -> {
                val holder = target as n0
                val flags = holder.b
                // Builds a 60-second span that is passed as the fallback when the retain-duration
                // flag is read.
                val retainSpan = TypeUtils.toTimeSpan(60, TimeSpanUnit.SECONDS)
                val retainDuration = (flags.readFlag(
                    "gads:ad_activity_delegate_map_retain_duration",
                    TimeSpan(retainSpan),
                    ads_mobile_sdk.`as`.`a$10`
                ) as TimeSpan).rawValue
                // Keep the entry for the retain duration, then drop it.
                ChannelDelay.wait(retainDuration)
                // Uses sequence as the map key, so only the entry for this sequence is removed.
                holder.d.remove(sequence)
            }
            else -> {
                val sdkTarget = target as ys
                ys.a(sdkTarget, sequence)
            }
        }
    }
}
