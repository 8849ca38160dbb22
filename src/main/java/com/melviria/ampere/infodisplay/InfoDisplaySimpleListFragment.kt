/*
 * Shows the display's cells as a vertical list in which each row is a bold label, then a colon,
 * then the value, both in the cell's color. The fragment keeps its binding only while the view
 * exists. It installs the adapter in onViewCreated with the fragment's isRtlLocale value and sends
 * both the first fill and every onDisplayDataChanged through updateView. Unlike the grid and bar
 * layouts, it passes on all cells, including those marked hidden.
 */
package com.melviria.ampere.infodisplay

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melviria.ampere.providers.displaydata.CellData
import unnamed.SimpleListBinding
import unnamed.SimpleListCellBinding

class InfoDisplaySimpleListFragment : AbstractInfoDisplayBaseFragment() {

    companion object {
        /**
         * Appended directly after each label with no space.
         */
        private const val DELIMITER = ":"
    }

    override val displayId = InfoDisplayType.SIMPLE_LIST

    private var binding: SimpleListBinding? = null

    /**
     * Synchronized on the fragment, so overlapping data callbacks apply their lists one at a time.
     * An empty list leaves the current rows untouched, and a missing view drops the update.
     */
    @Synchronized
    private fun updateView() {
        val dataList = cellDataList
        if (dataList.isEmpty()) {
            return
        }

        val adapter = binding?.recyclerView?.adapter as? CellAdapter

        if (adapter != null) {
            adapter.setItems(dataList)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        SimpleListBinding.inflate(inflater, container, false).apply {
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
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            // The direction is read once per adapter, so a change only takes effect when the view
            // and its adapter are recreated.
            adapter = CellAdapter(context, isRtlLocale)
            itemAnimator = null
        }

        updateView()
    }

    class CellAdapter(ctx: Context, private val isRtlLocale: Boolean) : RecyclerView.Adapter<CellViewHolder>() {

        private val inflater: LayoutInflater = LayoutInflater.from(ctx)
        private val items = mutableListOf<CellData>()

        override fun getItemCount() = items.size

        @SuppressLint("SetTextI18n")
        override fun onBindViewHolder(holder: CellViewHolder, position: Int) {
            val binding = holder.binding
            val item = items[position]
            // the label column swaps sides for right-to-left locales
            val leftText: AppCompatTextView
            val rightText: AppCompatTextView
            if (isRtlLocale) {
                leftText = binding.rightTv
                rightText = binding.leftTv
            } else {
                leftText = binding.leftTv
                rightText = binding.rightTv
            }
            // Both styles are set again on every bind, so a reused holder always ends up with the
            // label bold and the value regular.
            leftText.setTypeface(leftText.typeface, Typeface.BOLD)
            rightText.setTypeface(rightText.typeface, Typeface.NORMAL)
            leftText.text = "${item.label}$DELIMITER"
            rightText.text = item.valueStr
            // highlightedColor wins when it is non-null, and the label and value always share one
            // color.
            val color = item.highlightedColor ?: item.color
            leftText.setTextColor(color)
            rightText.setTextColor(color)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CellViewHolder {
            return CellViewHolder(SimpleListCellBinding.inflate(inflater, parent, false))
        }

        fun setItems(newItems: List<CellData>) {
            // The diff must run before the old contents are replaced, and the dispatch must come
            // after, so the notified positions agree with the new list.
            val diffResult = DiffUtil.calculateDiff(CellDataDiffUtilCallback(items, newItems))
            items.clear()
            items.addAll(newItems)
            diffResult.dispatchUpdatesTo(this)
        }
    }

    class CellViewHolder(val binding: SimpleListCellBinding) : RecyclerView.ViewHolder(binding.root)
}
