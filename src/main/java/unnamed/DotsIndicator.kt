package unnamed

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.viewpager2.widget.ViewPager2

/**
 * A row of dots under a ViewPager2, one a page: the current page's filled, the others outlined.
 * Stands in for the dots-indicator library, which no registry here serves.
 */
class DotsIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private var viewPager: ViewPager2? = null
    /**
     * Both paints stay opaque black until their colour setters are called.
     */
    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        // 1.5 dp, so the outline looks the same across densities.
        strokeWidth = resources.displayMetrics.density * 1.5f
    }

    fun attachTo(viewPager2: ViewPager2) {
        viewPager = viewPager2
        viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) = invalidate()
        })
        invalidate()
    }

    fun setDotIndicatorColor(color: Int) {
        dotPaint.color = color
        invalidate()
    }

    fun setStrokeDotsIndicatorColor(color: Int) {
        strokePaint.color = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Draws nothing until attached to a pager that has an adapter.
        val pager = viewPager ?: return
        val count = pager.adapter?.itemCount ?: return
        // Each dot takes a square of the view's height; the row is centred.
        val radius = height / 4f
        val step = height.toFloat()
        val start = (width - step * count) / 2f + step / 2f
        for (i in 0 until count) {
            canvas.drawCircle(start + step * i, height / 2f, radius, if (i == pager.currentItem) dotPaint else strokePaint)
        }
    }
}
