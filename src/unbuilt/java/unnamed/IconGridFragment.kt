/*
 * Shows cell data as a two-column grid of icons. onCreateView inflates the layout and builds the
 * binding, and onViewCreated installs the grid layout and an IconAdapter coloured from theme
 * attributes. refreshAdapter, also reached through refreshCells, pushes the current
 * non-placeholder cells into that adapter as a computed diff. The binding exists only between
 * onCreateView and onDestroyView, so a refresh outside that window does nothing.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melviria.ampere.R
import com.melviria.ampere.providers.displaydata.CellData

class IconGridFragment : BaseInfoDisplayFragment() {
    /**
     * Null outside the view's lifetime; every use checks it first.
     */
    @JvmField
    var binding: IconListBinding? = null

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, savedInstanceState: Bundle?): View? {
        val infodisplayIcongrid = layoutInflater.inflate(R.layout.infodisplay_icongrid, viewGroup, false)
        val recyclerView = ViewFinder.findChild(R.id.recyclerView, infodisplayIcongrid) as RecyclerView?
        if (recyclerView != null) {
            val constraintLayout = infodisplayIcongrid as ConstraintLayout
            binding = IconListBinding(constraintLayout, recyclerView, 0)
            return constraintLayout
        }
        // Without a recyclerView in the layout, Assertions.fail is called with the resource name
        // and null is returned, so binding stays unset.
        Assertions.fail("Missing required view with ID: ".plus(infodisplayIcongrid.getResources().getResourceName(R.id.recyclerView)))
        return null
    }

    override fun onDestroyView() {
        // Dropping the binding stops later refreshes from touching the destroyed view.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val currentBinding = binding
        if (currentBinding != null) {
            val recyclerView = currentBinding.recyclerView
            val context = recyclerView.context
            recyclerView.layoutManager = GridLayoutManager(context, 2)
            val inverseColor = ThemeColors.resolveColor(android.R.attr.textColorSecondaryInverse, view.context)
            val secondaryColor = ThemeColors.resolveColor(android.R.attr.textColorSecondary, view.context)
            val rtl = isRtl
            recyclerView.adapter = IconAdapter(context, inverseColor, secondaryColor, rtl)
            // Item animations are turned off, so diff updates apply without animation.
            recyclerView.itemAnimator = null
        }
        // Fills the freshly created grid with whatever cells are already known.
        refreshAdapter()
    }

    override fun refreshCells() { refreshAdapter() }

    fun refreshAdapter() {
        // Synchronized on the fragment so two refreshes cannot interleave the diff and the item
        // replacement.
        synchronized(this) {
            val cells = cellDataList
            // An empty cell list leaves the grid as it is instead of clearing it.
            val list = if (cells.isEmpty()) null else cells
            if (list != null) {
                val currentBinding = binding
                if (currentBinding != null) {
                    val adapter = currentBinding.recyclerView.adapter as? IconAdapter
                    if (adapter != null) {
                        val list2 = ArrayList<CellData>()
                        for (item in list) {
                            if (!item.isPlaceholder) {
                                list2.add(item)
                            }
                        }
                        val items = adapter.items
                        // The diff is computed against the old items before they are replaced,
                        // then dispatched after the adapter already holds the new cells.
                        val diff = CollectionsUtils.computeDiff(RequestHelper(items, list2, 7, false))
                        items.clear()
                        items.addAll(list2)
                        diff.applyTo(adapter)
                    }
                }
            }
        }
    }
}
