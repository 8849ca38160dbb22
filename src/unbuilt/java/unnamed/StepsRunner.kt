package unnamed

/** Builds the block that hands each step to [executor] together with its position in [steps]. */
fun stepsRunner(
    steps: Array<Step>,
    executor: StepExecutor,
    target: StepTarget,
): suspend (StepContext) -> Unit = {
    for ((index, step) in steps.withIndex()) {
        // Ordinal 0 steps are skipped but still use up an index. Indices always refer to positions
        // in the whole array.
        when (step.ordinal) {
            0 -> Unit
            1 -> executor.handlePrimary(target, index)
            2 -> executor.handleSecondary(target, index)
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
