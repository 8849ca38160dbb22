/*
 * Fragment whose onCreateView returns a Compose host view. The host is built from the inflater's
 * context and shows LibrariesContent, which is bound to this fragment.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.norlebex.myaboutlibs.aboutlibraries.LibrariesContent
import com.norlebex.myaboutlibs.aboutlibraries.LibrariesDelegate

class LicensesFragment : androidx.fragment.app.b() {
    val libraryDelegate = lazy(
        LibrariesDelegate(this)
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeHostView(inflater.context).apply {
            // Sets how the host disposes of its composition before any content is attached.
            setViewCompositionStrategy(CompositionStrategies.disposeStrategy)
            val content = LibrariesContent(this@LicensesFragment, 0)
            setContent(ContentLambda(-1118451363, true, content))
        }
    }
}
