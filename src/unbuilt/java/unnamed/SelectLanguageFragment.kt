/*
 * Lists translator entries sorted for the app's locale. onCreateView inflates the layout and keeps
 * a binding to its root and recycler view, and onDestroyView clears it. onViewCreated sets up the
 * divider, the vertical layout and the adapter. Tapping an item shows TranslationForwarder in a
 * child dialog.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.melviria.ampere.R

import java.text.Collator
import java.util.Collections
import java.util.Objects

class SelectLanguageFragment : BaseSettingsFragment(0) {
    override val title = TitleHolder().withResId(R.string.str_pref_selectlanguage_title)
    override val screenName: String = "SelectLanguageFragment"

    /**
     * The binding is non-null only between a successful onCreateView and onDestroyView.
     */
    private var binding: LanguageBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_selectlanguage, container, false)

        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.selectlanguage_recview)
        if (recyclerView != null) {
            val layout = view as RelativeLayout
            binding = LanguageBinding(
                layout,
                recyclerView
            )
            return layout
        }
        // When the recycler view is missing, the failure message names the missing id and the
        // method returns null.
        Assertions.fail(
            "Missing required view with ID: " +
                    view.resources.getResourceName(R.id.selectlanguage_recview)
        )
        return null
    }

    override fun onDestroyView() {
        // The binding is cleared so the fragment holds no view references after its view is
        // destroyed.
        binding = null

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = binding ?: return

        binding.recyclerView.let {
            val ctx: Context = view.context
            // Fixed size tells RecyclerView that adapter changes will not alter its own size.
            it.setHasFixedSize(true)
            it.addItemDecoration(ListDividerDecoration(Objects.requireNonNull(ctx)))
            val llm = LinearLayoutManager(ctx)
            llm.orientation = LinearLayoutManager.VERTICAL
            it.layoutManager = llm

            val translators = TranslatorEntries.translatorsWithHebrew()

            val collator = Collator.getInstance(LocaleHelper.getLocale(ctx))
            // PRIMARY strength compares base letters only, so "a", "A" and "á" sort as equal.
            collator.strength = Collator.PRIMARY
            // Collections.sort reorders the returned list in place.
            Collections.sort(translators, TranslatorInfo.comparator(collator))

            val adapter = LanguageAdapter(translators) {
                TranslationForwarder.show(childFragmentManager, "TranslatorInfo")
            }
            it.adapter = adapter
        }
    }
}
