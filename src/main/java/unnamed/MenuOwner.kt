package unnamed

/** A screen that takes the action bar's item selections. */
interface MenuOwner {
    fun onMenuItemSelected(item: MenuSelection): Boolean
}

/** A screen told when it stops. */
interface StopOwner {
    fun stop()
}

/** A screen told when it is destroyed. */
interface DestroyOwner {
    fun destroy()
}

/** An item selected in the action bar. */
class MenuSelection(val itemId: Int)

/**
 * Keeps the screen the action bar's selections go to, from [attach] until [destroy].
 */
class MenuDelegate {
    var owner: MenuOwner? = null
        private set

    var lastSelection: MenuSelection? = null
        private set

    fun attach(owner: MenuOwner) {
        // Replaces any earlier owner and keeps lastSelection as it is.
        this.owner = owner
    }

    fun selectItem(item: MenuSelection) {
        lastSelection = item
    }

    fun destroy() {
        // Both references are dropped, so the delegate keeps no destroyed screen alive.
        owner = null
        lastSelection = null
    }
}
