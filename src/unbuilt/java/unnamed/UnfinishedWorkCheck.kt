/*
 * Handles a failed check for unfinished work as a retry step. s builds a fresh instance holding
 * the error and the attempt number; that instance logs the error, waits, and then returns true.
 */
package unnamed

class UnfinishedWorkCheck(arity: Int, completion: ii0?) : ol4(arity, completion), aj1 {
    var resumed: Boolean = false
    var cause: Throwable? = null
    var attempt: Long = 0

    override fun invokeSuspend(obj: Any?): Any? {
        val resumed = this.resumed
        if (resumed) {
            if (!resumed) {
                i00.n("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            u26.H(obj)
        } else {
            u26.H(obj)
            val cause = this.cause
            val attempt = this.attempt
            cq2.e().d(oy4.a, "Cannot check for unfinished work", cause)
            // Wait longer with every attempt, up to the maximum delay
            val min = Math.min(attempt * 30000L, oy4.b)
            // Set before waiting, so a resume after suspension returns true without logging or
            // waiting again.
            this.resumed = true
            // Attempt 2, for example, passes 60000 to p13.o, or oy4.b if that is smaller; attempt
            // 0 gives 0.
            val delayed = p13.o(min, this)
            val suspended = nj0.COROUTINE_SUSPENDED
            if (delayed === suspended) {
                return suspended
            }
        }
        return true
    }

    /**
     * Each argument is cast, and a wrong type throws; the collector is checked but not kept.
     */
    override fun s(collector: Any?, throwable: Any?, attemptNumber: Any?, completion: Any?): Any? {
        collector as qb1
        val cause = throwable as Throwable
        val attempt = (attemptNumber as Number).toLong()
        val continuation = completion as ii0
        val check = UnfinishedWorkCheck(4, continuation)
        check.cause = cause
        check.attempt = attempt
        return check.invokeSuspend(sy4.a)
    }
}
