/*
 * Inflates a layout holding a RecyclerView and keeps it in binding from onCreateView until
 * onDestroyView. In onViewCreated the list gets an adapter built from the InterfacePreference
 * options and the current choice, with InterfaceSelectedListener receiving picks.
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

import java.util.Objects

/**
 * Fragment for choosing the interface from a list
 */
class SelectInterfaceFragment : BaseFragment(0) {
    @JvmField
    var binding: RecyclerViewBinding? = null
    @JvmField
    val tag = "SelectInterfaceFragment"
    @JvmField
    val titleInfo: TitleHolder = TitleHolder().withTitle(R.string.str_pref_selectinterface_title)
    override fun getTitleInfo() = titleInfo
    override fun getFragmentName() = tag

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val inflatedView = inflater.inflate(R.layout.fragment_selectinterface, container, false)
        // If the layout lacks the list view, creation stops with a NullPointerException naming the
        // missing resource id instead of returning a partial view.
        val identifiedId = ViewLookup.findChildViewById(R.id.selectinterface_recview, inflatedView) as RecyclerView?
        if (identifiedId == null) {
            val missingId: String = inflatedView.resources.getResourceName(R.id.selectinterface_recview)
            throw NullPointerException("Missing required view with ID: " + missingId)
        }

        // The cast assumes the layout's root is a RelativeLayout; another root type throws
        // ClassCastException.
        val root = inflatedView as RelativeLayout

        binding = RecyclerViewBinding(root, identifiedId, 0)
        return root
    }

    override fun onDestroyView() {
        // Clearing the binding drops references to the destroyed views; onViewCreated reads
        // binding only through a null check.
        this.binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.let {
            val recView = it.recyclerView
            val rl = SelectInterfaceAdapter(
                InterfacePreference.getOptions(),
                InterfacePreference().current,
                InterfaceSelectedListener(this, 23)
            )
            recView.apply {
                // setHasFixedSize tells the RecyclerView that adapter changes do not alter its own
                // size; items are laid out vertically with a divider decoration.
                setHasFixedSize(true)
                addItemDecoration(ListItemDecoration(Objects.requireNonNull(context)))
                val lm = LinearLayoutManager(view.context)
                lm.orientation = RecyclerView.VERTICAL
                layoutManager = lm
                adapter = rl
            }
        }
    }
}
