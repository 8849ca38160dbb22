/*
 * Builds suspend lambdas for callers to launch; each captures its arguments so the work runs
 * later. collectAt supports fan-in: several of its lambdas share one AtomicInteger countdown and
 * one ResultChannel. launchAll fans out, starting count jobs in the owner's scope t and waiting
 * for all of them. The remaining builders move a resource load onto the IO dispatcher or forward a
 * call unchanged.
 */
package unnamed

import android.content.Context
import android.os.Bundle

import java.util.ArrayList
import java.util.concurrent.atomic.AtomicInteger

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class SuspendTasks {
    // Collects one of the streams; the last one to finish closes the shared channel.
    fun collectAt(
        streams: Array<ValueStream>,
        position: Int,
        remaining: AtomicInteger,
        channel: ResultChannel,
    ): suspend CoroutineScope.() -> Unit = {
        try {
            // Tagging the collector with position lets values from different streams be told apart
            // in the shared channel.
            streams[position].collect(IndexedCollector(channel, position))
        } finally {
            // Because this runs in finally, a failed or cancelled collection still counts down.
            // remaining must start at the number of collectors; with 3, the third to finish sees 0
            // and closes the channel with null.
            if (remaining.decrementAndGet() == 0) {
                channel.close(null)
            }
        }
    }

    fun loadInto(
        context: Context,
        id: Int,
    ): suspend ValueScope.() -> Unit = {
        value = withContext(Dispatchers.IO) {
            // The load runs on the IO dispatcher, and value is assigned once it returns.
            ResourceLoader.load(context, id)
        }
    }

    fun dispatch(
        owner: ads_mobile_sdk.nt0,
        code: Int,
        bundle: Bundle,
        text: String,
    ): suspend CoroutineScope.() -> Unit = {
        ads_mobile_sdk.it0.a(owner.a, code, bundle, text)
    }

    // Starts one job per index in the owner's scope and waits for all of them.
    @Suppress("UNCHECKED_CAST")
    fun launchAll(
        count: Int,
        owner: ads_mobile_sdk.r42,
        batch: ItemBatch,
    ): suspend WorkScope.() -> Unit = {
        val scope = this
        val size = batch.items.size
        val jobs = ArrayList<Job>()
        for (i in 0 until count) {
            // Jobs go into owner.t, not the receiver, so they are not children of this coroutine;
            // the receiver is passed to each block instead. With count 0, joinAll returns at once.
            jobs.add(
                owner.t.launch(
                    block = ads_mobile_sdk.n42(owner, i, size, batch, scope, null) as suspend CoroutineScope.() -> Unit,
                )
            )
        }
        jobs.joinAll()
    }
}
