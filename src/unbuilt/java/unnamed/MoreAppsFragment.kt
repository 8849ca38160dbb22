/*
 * Fragment whose view is a ComposeView rendering a composable content lambda bound to this
 * fragment. A view model is held behind a lazy value built from an initializer.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import java.util.Objects

class MoreAppsFragment : Fragment() {
    val viewModel = LazyValue(com.norlebex.moreapps.MoreAppsInitializer(this))

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        // requireNonNull throws if the inflater has no context, before any view is created.
        return ComposeView(Objects.requireNonNull(inflater.context)).apply {
            setViewCompositionStrategy(CompositionStrategies.VIEW_TREE_STRATEGY)
            // The content lambda receives this fragment, so it can reach viewModel.
            setContent(ComposableLambda(
                -378792597, true,
                com.norlebex.moreapps.MoreAppsContent(this@MoreAppsFragment, 0)))
        }
    }
}
