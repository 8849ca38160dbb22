/*
 * Applies a suspending transform to a held value under a mutex during initialization. The result
 * is written out only when it differs from the current value. Once completionState is true, every
 * call throws IllegalStateException.
 */
package unnamed

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class DataStoreInitializer(val mutex: Mutex, val completionState: BooleanHolder, val dataHolder: ValueHolder<Any?>, val dataWriter: DataWriter<Any?>) {
    suspend fun updateData(transform: suspend (Any?) -> Any?): Any? = this.mutex.withLock(null) {
        if (this.completionState.value) {
            throw IllegalStateException("InitializerApi.updateData should not be called after initialization is complete.")
        } else {
            val currentState = this.dataHolder.value
            val newData = transform.invoke(currentState)
            // Comparison uses equals, so a transform that returns an equal value skips the write.
            if (newData != this.dataHolder.value) {
                this.dataWriter.write(newData)
                this.dataHolder.value = newData
            }

            this.dataHolder.value
        }
    }
}
