/*
 * Feeds onboarding pages to the view pager, one inflated page layout each. Binding fills the title
 * and text according to the page's kind. It then sets the picture and text sizes when the page
 * carries them.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.melviria.ampere.R
import com.norlebex.onboarding.PageData
import com.norlebex.onboarding.`OnboardingData$PageData$ByResIds`
import com.norlebex.onboarding.`OnboardingData$PageData$ByStrings`

/**
 * The onboarding pages for the view pager: picture, title and text of each.
 */
class OnboardingPagerAdapter(val items: List<PageData>) : RecyclerView.Adapter<OnboardingPagerAdapter.PageHolder>() {

    /** The views of one page. */
    class PageHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * requireViewById throws when the id is missing, so a wrong layout fails when the holder
         * is made, not later when it is bound.
         */
        val picture: ImageView = ViewCompat.requireViewById(view, R.id.onboarding_page_picture)
        val title: TextView = ViewCompat.requireViewById(view, R.id.onboarding_page_title)
        val text: TextView = ViewCompat.requireViewById(view, R.id.onboarding_page_text)
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder {
        return PageHolder(LayoutInflater.from(parent.context).inflate(R.layout.onboarding_page, parent, false))
    }

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        // Pages given by resource ids have their texts resolved by the text views, and pages given
        // as strings are set directly; any other PageData kind sets no text. The picture and sizes
        // below apply only when the page is also a PageMetrics.
        when (val page = items[position]) {
            is `OnboardingData$PageData$ByResIds` -> {
                holder.title.setText(page.titleResId)
                holder.text.setText(page.textResId)
            }
            is `OnboardingData$PageData$ByStrings` -> {
                holder.title.text = page.title
                holder.text.text = page.text
            }
        }
        (items[position] as? PageMetrics)?.let { metrics ->
            holder.picture.setImageResource(metrics.pictureResId)
            // Each size carries its own unit, so a value of 22 with the sp unit sets 22sp.
            holder.title.setTextSize(metrics.titleTextSize.unit, metrics.titleTextSize.size)
            holder.text.setTextSize(metrics.textTextSize.unit, metrics.textTextSize.size)
        }
    }
}
