/*
 * Sizes and paints the gaps between cells of a grid-laid-out RecyclerView. getItemOffsets reserves
 * space around each cell from its column, which is mirrored for right-to-left locales, and skips
 * the first headerNumber positions. onDraw then fills divider rectangles into that space, but only
 * when a colour was supplied. All row and column checks read the span count from the
 * GridLayoutManager and the item count from the adapter. When either is missing, every check
 * answers false.
 */
package com.melviria.ampere.infodisplay

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.text.TextUtilsCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale

/**
 * dividerSizeInPx is both the gap reserved between cells and the thickness of the painted lines.
 * isEdgeIncluded also adds that gap around the outer border of the grid.
 */
class GridDividerItemDecoration constructor(
    private val dividerSizeInPx: Int,
    @ColorInt color: Int?,
    private val isFullWidthDecoration: Boolean = true,
    private val isEdgeIncluded: Boolean = false,
    private val headerNumber: Int = 0
) : RecyclerView.ItemDecoration() {
    /**
     * A null colour leaves paint null, so draw returns at once and offsets are applied with
     * nothing painted in them.
     */
    private val paint = color?.let {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.color = it
            this.style = Paint.Style.FILL
        }
    }
    /**
     * The direction is read once from the default locale when the decoration is built. A later
     * locale change is not picked up by this instance.
     */
    private val mIsRtl = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL

    private fun draw(canvas: Canvas, parent: RecyclerView) {
        if (paint == null) {
            return
        }

        // Only attached children are visited. Each one paints the line below it and the line to
        // its right, so every gap is covered once.
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i) ?: continue
            val childParams = child.layoutParams as? RecyclerView.LayoutParams ?: continue

            val position = childParams.viewLayoutPosition

            val isLastRow = isLastRow(parent, position)
            val isFirstRow = isFirstRow(parent, position)
            val isFirstColumn = isFirstColumn(parent, position)
            val isLastColumn = isLastColumn(parent, position)

            // Horizontal line under the child, starting past its bottom margin and dividerSizeInPx
            // tall.
            if (!isLastRow) {
                val top = child.bottom + childParams.bottomMargin
                val bottom = top + dividerSizeInPx
                val left: Int
                val right: Int
                // In full-width mode, cells in the outer columns stretch the line to the parent's
                // edge so it crosses the side gutters too.
                if (isFullWidthDecoration) {
                    left = if (isFirstColumn) parent.left else child.left
                    right = if (isLastColumn) parent.right else child.right
                } else {
                    left = child.left
                    right = child.right
                }
                canvas.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), paint)
            }
            // Vertical line to the right of the child, starting past its right margin.
            if (!isLastColumn) {
                val left: Int = child.right + childParams.rightMargin
                val right = left + dividerSizeInPx
                val top: Int
                val bottom: Int
                if (isFullWidthDecoration) {
                    top = if (isFirstRow) parent.top else child.top
                    // Extending dividerSizeInPx past the child's bottom makes the vertical line
                    // run through the crossing with the horizontal line under this row.
                    bottom = if (isLastRow) parent.bottom else child.bottom + dividerSizeInPx
                } else {
                    top = child.top
                    bottom = if (isLastRow) child.bottom else child.bottom + dividerSizeInPx
                }
                canvas.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), paint)
            }
        }
    }

    private fun getItemCount(recyclerView: RecyclerView): Int? {
        return recyclerView.adapter?.itemCount
    }

    private fun getSpanCount(recyclerView: RecyclerView): Int? {
        return (recyclerView.layoutManager as? GridLayoutManager)?.spanCount
    }

    private fun isFirstColumn(parent: RecyclerView, position: Int): Boolean {
        val lm = getSpanCount(parent) ?: return false
        // A span count of 1 needs its own case because (position + 1) % 1 is always 0 and could
        // never equal 1.
        return if (lm == 1) {
            true
        } else {
            (position + 1) % lm == 1
        }
    }

    private fun isFirstRow(parent: RecyclerView, position: Int): Boolean {
        val spanCount = getSpanCount(parent) ?: return false
        return position < spanCount
    }

    private fun isLastColumn(parent: RecyclerView, position: Int): Boolean {
        val lm = getSpanCount(parent) ?: return false
        return if (lm == 1) {
            true
        } else {
            (position + 1) % lm == 0
        }
    }

    private fun isLastRow(parent: RecyclerView, position: Int): Boolean {
        val lm = getSpanCount(parent) ?: return false
        val itemCount = getItemCount(parent) ?: return false
        // Ceiling division gives the number of rows. With 5 items and 2 spans, rowCount is 3, and
        // position 4 has rowIndex 2, so it is the last row.
        val rowCount = (itemCount + (lm - 1)) / lm
        val rowIndex = position / lm
        return rowCount == rowIndex + 1
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        getSpanCount(parent)?.let { spanCount ->
            parent.getChildAdapterPosition(view).takeIf {
                it != RecyclerView.NO_POSITION
            }?.let { position ->
                if (position - headerNumber < 0) {
                    outRect.left = 0
                    outRect.right = 0
                    outRect.top = 0
                    outRect.bottom = 0
                } else {
                    // column index is mirrored for right-to-left layouts
                    val column = if (mIsRtl) {
                        spanCount - 1 - (position - headerNumber) % spanCount
                    } else {
                        (position - headerNumber) % spanCount
                    }

                    if (isEdgeIncluded) {
                        // Edge mode spreads the outer gutters across the columns. With size 12 and
                        // 2 spans, column 0 gets left 12 and right 6, and column 1 gets left 6 and
                        // right 12. Each inner gap therefore sums to 12, matching the outer edges.
                        outRect.left = dividerSizeInPx - column * dividerSizeInPx / spanCount
                        outRect.right = (column + 1) * dividerSizeInPx / spanCount
                        if (position - headerNumber < spanCount) {
                            outRect.top = dividerSizeInPx
                        }
                        outRect.bottom = dividerSizeInPx
                    } else {
                        // Without edges, the same 12px and 2 spans give column 0 left 0 and right
                        // 6, and column 1 left 6 and right 0. Only the inner gap of 12 remains.
                        outRect.left = column * dividerSizeInPx / spanCount
                        outRect.right = dividerSizeInPx - (column + 1) * dividerSizeInPx / spanCount
                        // Only rows after the first get a top gap, so nothing is added above the
                        // grid or below it.
                        if (position - headerNumber >= spanCount) {
                            outRect.top = dividerSizeInPx
                        }
                    }
                } }
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Painting in onDraw puts the dividers underneath the item views.
        super.onDraw(c, parent, state)
        draw(c, parent)
    }
}
