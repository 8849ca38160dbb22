/*
 * Shows the EULA text inside a scroll view. onCreateView inflates the layout and stores a binding,
 * which onDestroyView clears. onViewCreated launches a coroutine with that binding and a bullet
 * isolated for text direction.
 */
package unnamed

import android.os.Bundle
import android.text.BidiFormatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatTextView
import com.melviria.ampere.R
import kotlinx.coroutines.launch

class ShowEulaFragment : TitledFragment(0) {
    var _binding: EulaBinding? = null

    override val title: TitleHolder = TitleHolder().withTitle(R.string.eula_title)

    override val fragmentName: String
        get() = "ShowEulaFragment"

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = _binding
        // Nothing is launched if onCreateView did not create a binding.
        if (binding != null) {
            // The bullet is wrapped for the locale's text direction, which comes from the
            // is_rtl_language resource.
            val strIsRTL = BidiFormatter.getInstance(resources.getBoolean(R.bool.is_rtl_language)).unicodeWrap("●")
            LifecycleScopes.scopeOf(this).launch(block = BindingCoroutine(this, strIsRTL, binding, null, 10))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_show_eula, container, false)
        val textBody = Views.findById(R.id.eulaTextBody, view) as AppCompatTextView?
        if (textBody != null) {
            val root = view as ScrollView
            _binding = EulaBinding(root, textBody, 1)
            return root
        }
        // A missing text body is passed to Failures.npe with the view ID's resource name, and no
        // view is returned.
        Failures.npe("Missing required view with ID: " + view.resources.getResourceName(R.id.eulaTextBody))
        return null
    }
}
