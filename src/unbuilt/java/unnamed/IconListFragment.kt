/*
 * Shows every entry of cellDataList that is not a placeholder cell in a vertical RecyclerView.
 * onCreateView creates the binding and onDestroyView drops it. In between, onViewCreated attaches
 * a LinearLayoutManager and an IconListAdapter, then fills the list. refreshCells and that first
 * fill both go through updateList, which diffs the filtered entries against the adapter's items
 * and dispatches the changes.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.melviria.ampere.providers.displaydata.CellData

class IconListFragment : BaseInfoDisplayFragment() {

    @JvmField
    var vb: IconListBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = IconListBinding.inflate(inflater, container, false)
        vb = binding
        return binding.root
    }

    override fun onDestroyView() {
        // Once vb is null, updateList stops doing anything, so a refresh after the view is
        // destroyed never touches the old RecyclerView.
        vb = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        vb?.let { binding ->
            val rv = binding.recyclerView
            val context: Context = rv.context
            val llm = LinearLayoutManager(context)
            rv.layoutManager = llm
            val adapter = IconListAdapter(context, adapterOptions)
            rv.adapter = adapter
            // With no item animator, the diff updates dispatched by updateList appear without
            // change animations.
            rv.itemAnimator = null
        }
        updateList()
    }

    override fun refreshCells() {
        updateList()
    }

    /**
     * Synchronized so that two calls cannot interleave their clear and addAll on the adapter's
     * shared items list.
     */
    @Synchronized
    fun updateList() {
        // An empty source list leaves the shown items as they are instead of clearing them.
        if (cellDataList.isEmpty()) {
            return
        }

        vb?.let { binding ->
            val rv = binding.recyclerView
            (rv.adapter as? IconListAdapter)?.let { adapter ->
                val list = ArrayList<CellData>()
                for (c in cellDataList) {
                    if (!c.isPlaceholderCell) {
                        list.add(c)
                    }
                }
                val items = adapter.items
                // The diff has to be computed before items is cleared, because it compares the old
                // contents with list. It is dispatched after the swap, so the adapter already
                // holds the new items when it rebinds.
                val diffResult = DiffUtil.calculateDiff(ServiceCallback(items, list, 7, false))
                items.clear()
                items.addAll(list)
                diffResult.dispatchUpdatesTo(adapter)
            }
        }
    }

}
