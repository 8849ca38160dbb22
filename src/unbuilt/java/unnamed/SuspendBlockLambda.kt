/*
 * Wraps a two-argument suspend block as a coroutine body with two modes. In mode 0, create stores
 * the invoke scope as value, the block receives it, and the run ends with Unit unless the block
 * suspends. In mode 1 the value given at construction is carried over and the block's own result
 * is returned. started records that the block was already called, so a resume only rethrows a
 * failure instead of calling the block again.
 */
package unnamed

class SuspendBlockLambda : SuspendLambdaBase, BinaryFunction<Any?, Any?, Any?> {
    /**
     * Argument handed to block: the invoke scope in mode 0, the constructor value in mode 1.
     */
    @JvmField var value: Any? = null
    @JvmField var started: Boolean = false
    @JvmField val block: BinaryFunction<Any?, Any?, Any?>
    @JvmField val mode: Byte

    constructor(block: BinaryFunction<Any?, Any?, Any?>, continuation: CoroutineContinuation?) : super(2, continuation) {
        this.block = block
        mode = 0
    }

    constructor(block: BinaryFunction<Any?, Any?, Any?>, value: Any?, continuation: CoroutineContinuation?) : super(2, continuation) {
        this.block = block
        mode = 1
        this.value = value
    }

    /**
     * Each invoke runs a fresh instance from create, so started is false at the start of every
     * run.
     */
    override fun create(continuation: CoroutineContinuation?, value: Any?): CoroutineContinuation {
        if (mode.toInt() != 0) {
            return SuspendBlockLambda(block, this.value, continuation)
        } else {
            val lambda = SuspendBlockLambda(block, continuation)
            lambda.value = value
            return lambda
        }
    }

    override fun invoke(scope: Any?, continuation: Any?): Any? {
        // The scope goes to create, where only mode 0 keeps it.
        return (create(continuation as CoroutineContinuation?, scope) as SuspendBlockLambda).invokeSuspend(Unit)
    }

    override fun invokeSuspend(p: Any?): Any? {
        val c: Any = CoroutineMarkers.COROUTINE_SUSPENDED
        if (mode.toInt() != 0) {
            var result = p
            if (started) {
                if (started) {
                    CoroutineSupport.throwOnFailure(result)
                } else {
                    Checks.illegalState("call to 'resume' before 'invoke' with coroutine")
                    result = null
                }
            } else {
                CoroutineSupport.throwOnFailure(result)
                val value = this.value
                started = true
                // The block's result is returned as is, including COROUTINE_SUSPENDED.
                result = block.invoke(value, this)
            }
            return result
        } else {
            if (started) {
                if (!started) {
                    Checks.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                CoroutineSupport.throwOnFailure(p)
            } else {
                CoroutineSupport.throwOnFailure(p)
                val coroutineScope = this.value as CoroutineScopeHandle?
                started = true
                // The block's result is dropped unless it is the suspended marker.
                val result1 = block.invoke(coroutineScope, this)
                if (result1 === c) {
                    return c
                }
            }
            return Unit
        }
    }
}
