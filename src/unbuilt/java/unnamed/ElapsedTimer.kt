/*
 * Times a run of MeasureBlock on the given session timer. A fresh TimerState is passed in, and
 * once the run returns, the time elapsed since that state's mark is wrapped and returned.
 */
package unnamed

object ElapsedTimer {
    val monotonicSource = MonotonicTimeSource()
    val defaultSource = DefaultTimeSource(1)
    val systemSource = SystemTimeSource()

    suspend fun measureElapsed(timer: SessionTimer, duration: Long): TimestampWrapper {
        val state = TimerState()
        timer.runOn(UserInputType.Default, MeasureBlock(timer, duration, state, null))
        val elapsed = timer.elapsedFrom(state.mark)
        return TimestampWrapper(elapsed)
    }
}
