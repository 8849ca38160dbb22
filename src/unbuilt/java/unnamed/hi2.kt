package unnamed

import kotlinx.coroutines.launch

/**
 * Scrolls to the item at [level], then animates the scroll by [scale] times the page size.
 */
internal fun PagerHost.applyScaleDelayed(level: Int, scale: Float) = scope.launch {
    val state = scrollState
    state.scroll(ScrollPriority.Default, PageScrollBlock(state, level, null, 1))
    // Without a layout the page size is unknown, so the animation scrolls by 0.
    val scaleValue = layoutState.value?.let { it.pageSize * scale } ?: 0.0f
    state.animateScrollBy(scaleValue)
}
