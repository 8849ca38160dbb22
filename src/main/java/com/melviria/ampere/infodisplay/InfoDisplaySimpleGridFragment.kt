/*
 * Shows the display's cells as a two-column grid of header and value pairs, separated by thin
 * divider lines. onCreateView keeps the binding, and onViewCreated installs the grid, the adapter
 * and the divider decoration before calling updateView. updateView also runs on each
 * onDisplayDataChanged and hands the non-hidden cells to the adapter. Updates are ignored while
 * the binding is null, that is, before the view exists or after onDestroyView.
 */
package com.melviria.ampere.infodisplay

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melviria.ampere.providers.displaydata.CellData
import unnamed.DensityUtils
import unnamed.SimpleGridBinding
import unnamed.SimpleGridCellBinding

class InfoDisplaySimpleGridFragment : AbstractInfoDisplayBaseFragment() {

    override val displayId = InfoDisplayType.SIMPLE_GRID

    private var binding: SimpleGridBinding? = null

    @Synchronized
    private fun updateView() {
        // An empty list is skipped, so the grid keeps whatever it last showed.
        val dataList = cellDataList
        if (dataList.isEmpty()) {
            return
        }

        val adapter = binding?.recyclerView?.adapter as? CellAdapter
        if (adapter != null) {
            val filteredList = dataList.filterNot { it.isHidden }
            adapter.setItems(filteredList)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        SimpleGridBinding.inflate(inflater, container, false).apply {
            binding = this
            return root
        }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onDisplayDataChanged() {
        updateView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.recyclerView?.apply {
            // Two spans fill row by row, so five visible cells give three rows, with the last row
            // holding one cell in the start column.
            layoutManager = GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false)
            adapter = CellAdapter(context)
            // half-transparent grey divider lines between the cells
            addItemDecoration(GridDividerItemDecoration(DensityUtils.dpToPx(0.5f), 0x80909090.toInt(), false, false))
            itemAnimator = null
        }

        updateView()
    }

    class CellAdapter(ctx: Context) : RecyclerView.Adapter<CellViewHolder>() {

        private val inflater: LayoutInflater = LayoutInflater.from(ctx)
        private val items = mutableListOf<CellData>()

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: CellViewHolder, position: Int) {
            val binding = holder.binding
            val item = items[position]
            binding.valueTv.text = item.valueStr
            binding.headerTv.setText(item.label)
            // Only the value is colored, using highlightedColor when it is set and the normal
            // color otherwise. The header keeps its layout color.
            binding.valueTv.setTextColor(item.highlightedColor ?: item.color)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CellViewHolder {
            SimpleGridCellBinding.inflate(inflater).apply {
                return CellViewHolder(this)
            }
        }

        fun setItems(newItems: List<CellData>) {
            // The old contents must still be in items while the diff runs. The result is
            // dispatched after the swap, so the notifications match the new count.
            val diffResult = DiffUtil.calculateDiff(CellDataDiffUtilCallback(items, newItems))
            items.clear()
            items.addAll(newItems)
            diffResult.dispatchUpdatesTo(this)
        }
    }

    class CellViewHolder(val binding: SimpleGridCellBinding) : RecyclerView.ViewHolder(binding.root)
}
