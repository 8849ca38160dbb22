/*
 * Shows three spinners that edit three index selections, along with a text preview built from
 * them. onCreateView inflates the layout, fails fast if any required view is absent, and stores a
 * SelectBinding. onViewCreated attaches handler objects to the spinners and buttons and seeds the
 * selections from NotifSettings. updatePreview formats fixed sample readings with the current
 * selections, and dismissSelf closes the parent dialog or pops this fragment.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import com.melviria.ampere.R
import com.melviria.ampere.measure.CurrentInfo
import com.melviria.ampere.readers.healthReaders.HealthEnum

class SelectNotifExtrasFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_selectnotifextras, container, false)
        val cancelButton = view.findViewById<AppCompatTextView>(R.id.cancelButton)
        val info1 = view.findViewById<AppCompatTextView>(R.id.info1)
        val info2 = view.findViewById<AppCompatTextView>(R.id.info2)
        val info3 = view.findViewById<AppCompatTextView>(R.id.info3)
        val okButton = view.findViewById<AppCompatTextView>(R.id.okButton)
        val preview = view.findViewById<AppCompatTextView>(R.id.preview)
        val resetButton = view.findViewById<AppCompatTextView>(R.id.resetButton)
        val spinner1 = view.findViewById<AppCompatSpinner>(R.id.spinner1)
        val spinner2 = view.findViewById<AppCompatSpinner>(R.id.spinner2)
        val spinner3 = view.findViewById<AppCompatSpinner>(R.id.spinner3)
        val title = view.findViewById<TextView>(R.id.title)
        // first required view that the layout lacks
        val missingId = when {
            cancelButton == null -> R.id.cancelButton
            info1 == null -> R.id.info1
            info2 == null -> R.id.info2
            info3 == null -> R.id.info3
            okButton == null -> R.id.okButton
            preview == null -> R.id.preview
            resetButton == null -> R.id.resetButton
            spinner1 == null -> R.id.spinner1
            spinner2 == null -> R.id.spinner2
            spinner3 == null -> R.id.spinner3
            title == null -> R.id.title
            else -> null
        }
        // Only the first missing ID in check order is reported; for example, if both info2 and
        // title are absent, the message names info2.
        if (missingId != null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        // The root view must be a LinearLayout, or the cast throws. The views info1 to info3 and
        // title are checked above but are not kept in the binding.
        binding = SelectBinding(view as LinearLayout, cancelButton, okButton, preview, resetButton, spinner1, spinner2, spinner3)
        return view
    }

    /**
     * binding is non-null only between onCreateView and onDestroyView; every use goes through
     * binding?.let, so calls outside that window do nothing.
     */
    var binding: SelectBinding? = null
    var selectedFirst = 0
    var selectedSecond = 0
    var selectedThird = 0

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let {
            val dropdowns = arrayOf(it.spinner1, it.spinner2, it.spinner3)
            // Each spinner's handler receives its position, 0 to 2, so one handler class can serve
            // all three spinners.
            dropdowns.forEachIndexed { index, dropdown ->
                dropdown.onItemSelectedListener = ItemSelectedListener(SpinnerSelectionHandler(this, index))
            }

            // extraIndices must hold at least three entries, or the reads below throw an index
            // error.
            val selectedData = NotifSettings.getInstance().extraIndices
            selectedFirst = selectedData[0]
            selectedSecond = selectedData[1]
            selectedThird = selectedData[2]

            it.spinner1.setSelection(selectedFirst)
            it.spinner2.setSelection(selectedSecond)
            it.spinner3.setSelection(selectedThird)

            // The reset, cancel and ok buttons share one listener class and are told apart by
            // codes 0, 1 and 2.
            it.resetButton.setOnClickListener(ButtonClickListener(this, 0))
            it.cancelButton.setOnClickListener(ButtonClickListener(this, 1))
            it.okButton.setOnClickListener(ButtonClickListener(this, 2))
        }
    }

    fun dismissSelf() {
        val parentDialog = parentFragment as? BaseDialogFragment
        // Inside a BaseDialogFragment, the whole dialog is dismissed instead of popping a back
        // stack.
        if (parentDialog != null) {
            parentDialog.dismiss()
        } else {
            val selfFragment = FragmentUtils.takeIfAlive(this)
            // A null result from takeIfAlive skips the pop, leaving the back stack unchanged.
            if (selfFragment != null) {
                selfFragment.parentFragmentManager.let { fragmentManager ->
                    fragmentManager.popBackStack()
                }
            }
        }
    }

    fun updatePreview() {
        binding?.let {
            val context = it.root.context
            // The preview always uses the same fixed sample values; only the unit choice comes
            // from NotifSettings.
            val measureInfo: CurrentInfo = CurrentInfoFactory.create(
                context,
                2,
                HealthEnum.HEALTH_GOOD,
                PlugType.PLUGGED_USB,
                NotifSettings.getInstance().useAltUnits
            ).withReadings(700, 120, 1840, 2800, 480, 7360)

            it.preview.text = NotifTextFormatter.format(
                context,
                selectedFirst,
                selectedSecond,
                selectedThird,
                measureInfo
            )
        }
    }
}
