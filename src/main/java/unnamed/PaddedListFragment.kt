/*
 * Base for list fragments: a MenuDelegate, attached during construction, takes menu selections and
 * teardown, and once the view exists the recyclerView is padded on both sides by the activity
 * horizontal margin.
 */
package unnamed

import android.os.Bundle
import android.view.View

import com.melviria.ampere.R

abstract class PaddedListFragment(i: Int) : BaseFragment(), MenuOwner, StopOwner, DestroyOwner {

    val delegate = MenuDelegate()

    constructor() : this(0)

    init {
        delegate.attach(this)
    }

    final override fun onMenuItemSelected(item: MenuSelection): Boolean {
        delegate.selectItem(item)
        return false
    }

    final override fun stop() = delegate.destroy()

    final override fun destroy() = delegate.destroy()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val paddingHorizontal = resources.getDimensionPixelSize(R.dimen.activity_horizontal_margin)
        recyclerView.apply {
            setPadding(paddingHorizontal, 0, paddingHorizontal, 0)
            // With clipping off, children can draw into that padding instead of being cut at its
            // inner edge.
            clipToPadding = false
        }
    }
}
