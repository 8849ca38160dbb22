/*
 * Shows the display's cells as a vertical list of rows, each with an icon, a header and a value.
 * onCreateView keeps the binding and onViewCreated sets up the list. After that, updateView pushes
 * the non-hidden entries of cellDataList into the adapter, once at creation and again on every
 * onDisplayDataChanged call. The binding exists only between onCreateView and onDestroyView, and
 * updates outside that window do nothing.
 */
package com.melviria.ampere.infodisplay

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melviria.ampere.providers.displaydata.CellData
import unnamed.RoundedBarsBinding
import unnamed.RoundedBarsCellBinding
import unnamed.TextViewTintHelper

class InfoDisplayRoundedBarsFragment : AbstractInfoDisplayBaseFragment() {

    override val displayId = InfoDisplayType.ROUNDED_BARS

    private var binding: RoundedBarsBinding? = null

    /**
     * Locks on the fragment instance, so overlapping data callbacks apply their lists one at a
     * time. An empty list returns early and leaves the rows already shown on screen instead of
     * clearing them.
     */
    @Synchronized
    private fun updateView() {
        val dataList = cellDataList
        if (dataList.isEmpty()) {
            return
        }

        // Null before the view is set up or after it is destroyed, and in that case the update is
        // dropped.
        val adapter = binding?.recyclerView?.adapter as? CellAdapter

        if (adapter != null) {
            val filteredList = dataList.filterNot { it.isHidden }
            adapter.setItems(filteredList)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        RoundedBarsBinding.inflate(inflater, container, false).apply {
            binding = this
            return root
        }
    }

    override fun onDestroyView() {
        // Cleared so that data callbacks arriving after the view is gone stop at the null check in
        // updateView.
        binding = null
        super.onDestroyView()
    }

    override fun onDisplayDataChanged() {
        updateView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.recyclerView?.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = CellAdapter(context)
            itemAnimator = null
        }

        // Fills the list with data that arrived before the adapter existed.
        updateView()
    }

    class CellAdapter(ctx: Context) : RecyclerView.Adapter<CellViewHolder>() {

        private val inflater: LayoutInflater = LayoutInflater.from(ctx)
        private val items = mutableListOf<CellData>()

        override fun getItemCount() = items.size

        @SuppressLint("SetTextI18n")
        override fun onBindViewHolder(holder: CellViewHolder, position: Int) {
            val binding = holder.binding
            val item = items[position]
            binding.img.setImageResource(item.drawableRes)
            binding.headerTv.setText(item.label)
            binding.valueTv.text = item.valueStr
            // A non-null highlightedColor takes precedence over the normal color. The same
            // single-state tint goes on both the icon and the header, while the value text keeps
            // its layout color.
            val stateTint = ColorStateList.valueOf(item.highlightedColor ?: item.color)
            TextViewTintHelper.applyTint(binding.img, stateTint)
            TextViewTintHelper.applyTint(binding.headerTv, stateTint)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CellViewHolder {
            RoundedBarsCellBinding.inflate(inflater, parent, false).apply {
                return CellViewHolder(this)
            }
        }

        fun setItems(newItems: List<CellData>) {
            // The diff is computed while the old contents are still in items. It is dispatched
            // only after the swap, so the adapter's count matches the notified changes.
            val diffResult = DiffUtil.calculateDiff(CellDataDiffUtilCallback(items, newItems))
            items.clear()
            items.addAll(newItems)
            diffResult.dispatchUpdatesTo(this)
        }
    }

    class CellViewHolder(val binding: RoundedBarsCellBinding) : RecyclerView.ViewHolder(binding.root)
}
