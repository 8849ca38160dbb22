package unnamed

/**
 * The title of a screen, as a string resource; 0 leaves the screen's title as it is.
 */
class TitleHolder(val resId: Int = 0) {
    /**
     * Returns a new holder and leaves this one's id unchanged.
     */
    fun withResId(resId: Int) = TitleHolder(resId)
}
