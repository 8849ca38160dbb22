/*
 * Shows the display's cells as a vertical list, one row per cell, with a label on one side and the
 * value on the other. The base fragment supplies the cell data and the locale direction.
 * updateView filters out hidden cells and hands the rest to CellAdapter.setItems. setItems diffs
 * the new list against the old one and dispatches the row changes. The adapter is created in
 * onViewCreated, and updates before that, or after onDestroyView clears the binding, are skipped.
 */
package com.melviria.ampere.infodisplay

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melviria.ampere.providers.displaydata.CellData
import unnamed.DrawableTintHelper
import unnamed.IconListCellBinding
import unnamed.IconListFragmentBinding
import unnamed.ThemeAttrResolver

class InfoDisplayIconListFragment : AbstractInfoDisplayBaseFragment() {
    class CellViewHolder(val binding: IconListCellBinding) : RecyclerView.ViewHolder(binding.root)

    class CellAdapter constructor(
          ctx: Context,
          private val isRtlLocale: Boolean
    ) : RecyclerView.Adapter<CellViewHolder>() {
        private val inflater: LayoutInflater = LayoutInflater.from(ctx)

        /**
         * Resolved once from the theme at construction and shared by every label text and label
         * icon.
         */
        private val headerColor = ThemeAttrResolver.resolveColor(ctx, android.R.attr.textColorSecondary)

        private fun updateWithIcon(
            textView: AppCompatTextView,
            @DrawableRes iconId: Int,
            @ColorInt color: Int
        ) {
            // If the icon cannot be loaded, the method returns without touching the view, and the
            // text view keeps whatever compound drawables it already had.
            val iconDrawable = DrawableTintHelper.getDrawable(textView.context, iconId)?.let { drawable ->
                DrawableTintHelper.tint(drawable, color)
            } ?: return

            if (isRtlLocale) {
                textView.setCompoundDrawablesWithIntrinsicBounds(null, null, iconDrawable, null)
            } else {
                textView.setCompoundDrawablesWithIntrinsicBounds(iconDrawable, null, null, null)
            }
        }

        private val items: MutableList<CellData> = mutableListOf()

        override fun getItemCount(): Int = items.size

        @SuppressLint("SetTextI18n")
        override fun onBindViewHolder(holder: CellViewHolder, position: Int) {
            with (holder.binding) {
                val item = items[position]

                // In right-to-left locales the two text views swap roles, so the label sits on the
                // right and the value on the left.
                val (labelTv, valueTv) = if (isRtlLocale) rightTv to leftTv else leftTv to rightTv

                updateWithIcon(labelTv, item.listIconResId, headerColor)
                labelTv.setTextColor(headerColor)
                // Both styles are set on every bind, because a recycled holder's left and right
                // views may have held the other role before.
                labelTv.setTypeface(labelTv.typeface, Typeface.NORMAL)
                valueTv.setTypeface(valueTv.typeface, Typeface.BOLD)
                // A cell without valueColor falls back to its changingColor for the value text.
                valueTv.setTextColor(item.valueColor ?: item.changingColor)
                labelTv.text = item.header
                valueTv.text = item.value
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CellViewHolder {
            // Inflating against the parent without attaching it lets the row pick up layout params
            // from the RecyclerView.
            return CellViewHolder(IconListCellBinding.inflate(inflater, parent, false))
        }

        fun setItems(newItems: List<CellData>) {
            // The diff is computed against the current list before it is cleared, because the
            // callback receives that same list object.
            val diffResult = DiffUtil.calculateDiff(AbstractInfoDisplayBaseFragment.CellDataDiffUtilCallback(items, newItems))
            items.clear()
            items.addAll(newItems)
            diffResult.dispatchUpdatesTo(this)
        }
    }

    private var binding: IconListFragmentBinding? = null

    @Synchronized
    private fun updateView() {
        val items = cellDataList
        // An empty list is ignored, so the rows last shown stay on screen.
        if (items.isNotEmpty()) {
            (binding?.recyclerView?.adapter as? CellAdapter)?.setItems(items.filter { !it.isHidden })
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return IconListFragmentBinding.inflate(inflater, container, false).apply {
            binding = this
        }.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override val displayId = InfoDisplayType.ICON_LIST

    override fun onDisplayDataChanged() {
        updateView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.recyclerView?.apply {
            val ctx = context
            // A single vertical column of rows, filled from the top.
            layoutManager = LinearLayoutManager(ctx, RecyclerView.VERTICAL, false)
            adapter = CellAdapter(
                ctx,
                isRtlLocale
            )
            // With no item animator, row changes from the diff appear at once without animation.
            itemAnimator = null
        }

        // Fills the list right away from data the base already holds.
        updateView()
    }
}
