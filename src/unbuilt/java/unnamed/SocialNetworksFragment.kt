/*
 * Shows the social networks list as a fragment with a fixed title. onCreateView inflates the
 * layout, requires its recycler view and keeps both in a binding; onViewCreated then configures
 * that recycler view, and onDestroyView drops the binding. The binding is only valid between those
 * two callbacks.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melviria.ampere.R

class SocialNetworksFragment : EulaBaseFragment(0) {

    private var binding: SocialNetworksBinding? = null

    override val titleHolder = TitleHolder().withTitle(R.string.social_title)
    override val screenName: String
        get() = "SocialNetworksFragment"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_socialnetworks, container, false)
        // A missing recycler view fails early with its resource name rather than a later null
        // access.
        val recyclerView = findChildView(R.id.recyclerView, rootView) as RecyclerView?
            ?: throwNullPointerException(
                "Missing required view with ID: " + rootView.resources.getResourceName(R.id.recyclerView)
            )

        // The cast assumes the layout root is a RelativeLayout.
        val rootView2 = rootView as RelativeLayout

        binding = SocialNetworksBinding(
            root = rootView2,
            recyclerView = recyclerView,
        )

        return rootView2
    }

    override fun onDestroyView() {
        // Cleared so the fragment keeps no views after they are destroyed.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Skips setup when no binding exists.
        with(binding ?: return) {
            with(recyclerView) {
                val context = root.context

                setHasFixedSize(true)

                // Take the divider drawable from the theme's listDivider attribute.
                val decoration = DividerDecoration().apply {
                    divider = null
                    orientation = -1
                    // The typed array is recycled right after reading index 0, the only requested
                    // attribute.
                    context
                        .obtainStyledAttributes(null, intArrayOf(android.R.attr.listDivider))
                        .also { attributes ->
                            divider = attributes.getDrawable(0)
                        }
                        .recycle()
                }
                addItemDecoration(decoration)

                layoutManager = LinearLayoutManager(context)
                adapter = SocialNetworksAdapter()
            }
        }
    }
}
