/*
 * Runs one of two database jobs for a StepExecutor, chosen by kind, and each is skipped when the
 * target is already in a transaction. Kind 0 runs ExecuteBlock in an immediate transaction and
 * returns its set, or an empty set on SQLException; other kinds turn changed entry counts into add
 * or remove operations and run them in one transaction.
 */
package unnamed

import android.database.SQLException
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

private class StepExecutorCoroutine(
    private val kind: Int,
    private val executor: StepExecutor,
) {
    suspend fun run(scope: StepTarget) =
        when (kind) {
            0 -> {
                runSetCoroutine(scope)
            }
            else -> {
                runStepsCoroutine(scope)
            }
        }

    private suspend fun runSetCoroutine(target: StepTarget): Any? {
        if (target.inTransaction()) return emptySet<Any>()
        return try {
            target.withTransaction(
                StartMode.IMMEDIATE,
                StepExecutor.ExecuteBlock(executor, null),
            ) as Set<*>
        } catch (x: SQLException) {
            emptySet<Any>()
        }
    }

    private suspend fun runStepsCoroutine(target: StepTarget) {
        if (target.inTransaction()) return

        val state = executor.stepState
        val counts = state.counts as LongArray
        val lock = state.lock as ReentrantLock
        // Collect the add/remove operations for entries whose active state changed.
        val plan = lock.withLock {
            // Only the first caller after needsSync was set builds a plan, since the flag is
            // cleared under the lock.
            if (!state.needsSync) {
                null
            } else {
                state.needsSync = false
                var changed = false
                val operations = Array(counts.size) { i ->
                    val active = counts[i] > 0L
                    val states = state.states as BooleanArray
                    // Example: count 3 with stored false gives ADD and stores true; count 0 with
                    // stored true gives REMOVE.
                    if (active != states[i]) {
                        states[i] = active
                        changed = true
                        if (active) SyncOperation.ADD else SyncOperation.REMOVE
                    } else {
                        SyncOperation.NO_OP
                    }
                }
                if (changed) operations else null
            }
        } ?: return

        target.withTransaction(
            StartMode.IMMEDIATE,
            StepExecutor.StepsRunner(plan, executor, target, null),
        )
    }
}
