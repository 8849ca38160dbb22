/*
 * Shows the display's cells as a two-column grid of tiles. The data list and locale direction come
 * from the base fragment. updateView drops hidden cells and passes the rest to
 * CellAdapter.setItems, which diffs them against the current list. onViewCreated installs the
 * layout manager and adapter, and updateView does nothing until then or after onDestroyView clears
 * the binding. The first fill happens in onViewCreated. Later ones happen whenever the base calls
 * onDisplayDataChanged.
 */
package com.melviria.ampere.infodisplay

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melviria.ampere.providers.displaydata.CellData
import unnamed.DrawableTintHelper
import unnamed.IconGridCellBinding
import unnamed.IconGridFragmentBinding
import unnamed.TextViewTintHelper
import unnamed.ThemeAttrResolver

class InfoDisplayIconGridFragment : AbstractInfoDisplayBaseFragment() {
    class CellViewHolder(val binding: IconGridCellBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * iconColor tints every icon the same. textColor is used only when a cell brings no valueColor
     * of its own.
     */
    class CellAdapter constructor(
         private val ctx: Context,
          @ColorInt private val iconColor: Int,
          @ColorInt private val textColor: Int,
          private val isRtlLocale: Boolean
    ) : RecyclerView.Adapter<CellViewHolder>() {
        private val inflater: LayoutInflater = LayoutInflater.from(ctx)

        /**
         * Yields null when the resource cannot be loaded, which leaves the header without an icon.
         */
        private fun getTintedDrawable(
            context: Context, @DrawableRes drwResId: Int, @ColorInt tintColor: Int
        ): Drawable? = DrawableTintHelper.getDrawable(context, drwResId)?.let { drw ->
            DrawableTintHelper.tint(drw, tintColor)
        }

        private val items: MutableList<CellData> = mutableListOf()

        override fun getItemCount(): Int = items.size

        @SuppressLint("RtlHardcoded")
        override fun onBindViewHolder(holder: CellViewHolder, position: Int) {
            with (holder.binding) {
                val item = items[position]

                valueTv.text = item.value
                headerTv.text = item.header
                valueTv.setTextColor(item.valueColor ?: textColor)

                // The header text takes the cell's changingColor as a single-colour state list, so
                // it shows in every view state.
                TextViewTintHelper.setColorStateList(
                    headerTv, ColorStateList.valueOf(item.changingColor)
                )

                val drawable = getTintedDrawable(ctx, item.gridIconResId, iconColor)

                // In right-to-left locales the icon sits after the text on the right side, and the
                // header is right-aligned. Both are set on every bind because holders are
                // recycled.
                if (isRtlLocale) {
                    headerTv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
                    headerTv.gravity = Gravity.RIGHT or Gravity.CENTER_VERTICAL
                } else {
                    headerTv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
                    headerTv.gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CellViewHolder {
            return CellViewHolder(IconGridCellBinding.inflate(inflater))
        }

        fun setItems(newItems: List<CellData>) {
            // calculateDiff runs immediately and is handed the live items list, so it must finish
            // before that list is cleared and refilled. dispatchUpdatesTo then tells the
            // RecyclerView which rows changed.
            val diffResult = DiffUtil.calculateDiff(AbstractInfoDisplayBaseFragment.CellDataDiffUtilCallback(items, newItems))
            items.clear()
            items.addAll(newItems)
            diffResult.dispatchUpdatesTo(this)
        }
    }

    private var binding: IconGridFragmentBinding? = null

    /**
     * Locked on the fragment instance, so concurrent calls from different threads cannot
     * interleave their diff and replace steps on the adapter.
     */
    @Synchronized
    private fun updateView() {
        val items = cellDataList
        // An empty list is ignored, so the grid keeps the cells it last showed rather than
        // clearing.
        if (items.isNotEmpty()) {
            (binding?.recyclerView?.adapter as? CellAdapter)?.setItems(items.filter { !it.isHidden })
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return IconGridFragmentBinding.inflate(inflater, container, false).apply {
            // The binding is kept so updateView can reach the RecyclerView. It is cleared in
            // onDestroyView, which turns later updates into no-ops.
            binding = this
        }.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override val displayId = InfoDisplayType.ICON_GRID

    override fun onDisplayDataChanged() {
        updateView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.recyclerView?.apply {
            val ctx = context
            // A fixed two spans, filled row by row from the top.
            layoutManager = GridLayoutManager(ctx, 2, GridLayoutManager.VERTICAL, false)
            adapter = CellAdapter(
                ctx,
                ThemeAttrResolver.resolveColor(view.context, android.R.attr.textColorSecondaryInverse),
                ThemeAttrResolver.resolveColor(view.context, android.R.attr.textColorSecondary),
                isRtlLocale
            )
            // Without an item animator, diff updates are applied instantly instead of animating
            // each changed tile.
            itemAnimator = null
        }

        // Shows any data the base already holds, since no change callback may arrive before the
        // next update.
        updateView()
    }
}
