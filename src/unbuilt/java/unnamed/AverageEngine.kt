package unnamed

import android.content.SharedPreferences
import android.os.Build
import com.melviria.ampere.MyApplication
import com.melviria.ampere.services.measureservice.averageengine.AverageResult
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.Arrays
import kotlin.math.abs
import kotlin.math.max

/**
 * Smoothing average engine over a buffer of samples.
 */
class AverageEngine {
    private val buffer = SampleBuffer()

    private val preferences: SharedPreferences =
        MyApplication.appContext().getSharedPreferences("SmootherAverageEngine", 0)

    /**
     * Largest absolute median seen in [computeAverage].
     * Persisted, and reset to 0 after a firmware update.
     */
    var allTimeAbsMaxValue: Float by FloatPreference(preferences) { it.name }
        private set

    /**
     * Absolute medians of the latest calls to [computeAverage],
     * limited to the last 4 of them.
     */
    private val recentAbs = ArrayList<Float>()

    /** Guards all access to smoother state. */
    private val mutex = Mutex()

    init {
        // Reset the persisted maximum once the firmware fingerprint changes.
        val lastFingerprint = preferences.getString("key_firmware_update_detector_last_fingerprint", null)
        val fingerprint = Build.FINGERPRINT
        // On first run the stored fingerprint is null, so the maximum also starts at 0 then.
        if (lastFingerprint != fingerprint) {
            preferences.edit().putString("key_firmware_update_detector_last_fingerprint", fingerprint).apply()
            allTimeAbsMaxValue = 0f
        }
    }

    companion object {
        /** Minimum number of samples before an average can be computed. */
        private const val MIN_SMOOTHER_SAMPLES_COUNT = 6
    }

    /**
     * Add a sample to the buffer.
     */
    suspend fun addSample(value: Float) = mutex.withLock {
        buffer.add(value)
    }

    /**
     * Fill the buffer with [value].
     */
    suspend fun fillWith(value: Float) = mutex.withLock {
        // Both arrays get the same value, so sorted stays ordered; size = capacity marks the
        // buffer as full.
        synchronized(buffer.lock) {
            Arrays.fill(buffer.samples as FloatArray, value)
            Arrays.fill(buffer.sorted as FloatArray, value)
            buffer.head = 0
            buffer.size = buffer.capacity
        }
    }

    /**
     * Reset (clear) the buffer.
     */
    suspend fun reset() = mutex.withLock {
        synchronized(buffer.lock) {
            buffer.head = 0
            buffer.size = 0
        }
        // Drop the recent history too.
        recentAbs.clear()
    }

    /**
     * Compute the smoothed average of the buffered samples.
     */
    suspend fun computeAverage(): AverageResult = mutex.withLock {
        val bufferCount = synchronized(buffer.lock) { buffer.size }

        // Fewer than 6 samples gives a null average and leaves recentAbs unchanged, but still
        // reports the maximum and count.
        if (bufferCount < MIN_SMOOTHER_SAMPLES_COUNT) {
            return AverageResult(
                allTimeAbsMaxValue = allTimeAbsMaxValue,
                bufferCount = synchronized(buffer.lock) { buffer.size },
                average = null,
            )
        }

        // Keep at most 4 entries in "recentAbs".
        while (recentAbs.size >= 4) {
            recentAbs.removeAt(0)
        }

        // Median of the sorted samples.
        val currentAvg = synchronized(buffer.lock) {
            val n = buffer.size
            // With n = 0 the even branch would read sorted[-1], so 0 is returned instead.
            if (n == 0) return@synchronized 0f

            // Median of the sorted copy: n = 5 gives sorted[2]; n = 6 gives (sorted[2] +
            // sorted[3]) / 2, summed as Double.
            val half = n / 2
            val midIsOdd = (n % 2 == 1)
            val sorted = buffer.sorted as FloatArray

            if (midIsOdd) {
                sorted[half]
            } else {
                ((sorted[half - 1].toDouble() + sorted[half]) / 2.0).toFloat()
            }
        }

        val currentAbsAvg = abs(currentAvg)

        recentAbs += currentAbsAvg
        allTimeAbsMaxValue = max(allTimeAbsMaxValue, currentAbsAvg)

        // Only reported once the history is full.
        val recentAvgEntropyReduced = if (recentAbs.size < 4) {
            null
        } else {
            recentAbs.averageValue()
        }

        val bufferCountAfter = synchronized(buffer.lock) { buffer.size }
        AverageResult(
            allTimeAbsMaxValue = allTimeAbsMaxValue,
            bufferCount = bufferCountAfter,
            average = recentAvgEntropyReduced,
        )
    }
}
