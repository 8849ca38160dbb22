/*
 * Builds a screen that explains battery optimization, with a status chip showing whether the
 * system optimizes this app and three multi-line how-to sections. onCreateView inflates the
 * layout, looks up every required view and fails at once if one is missing, then keeps the chip
 * and three text views in a binding. That binding exists only between onCreateView and
 * onDestroyView. onViewCreated fills the how-to texts and styles the chip, and onResume restyles
 * the chip so it matches any change made in the settings screen the chip opens.
 */
package unnamed

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.PowerManager
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.melviria.ampere.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BatteryOptimizationFragment : BaseFragment(0) {

    override val pages = TitleHolder().withTitle(R.string.setting_batteryoptimization_title)

    override val screenName: String = "BatteryOptimizationFragment"

    /**
     * Null outside the view lifecycle; every use goes through binding?.let, so a call made while
     * no view exists does nothing.
     */
    var binding: BatteryOptimizationBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Passing false for attachToRoot leaves attaching the view to the fragment machinery,
        // which adds the returned root itself.
        val view = inflater.inflate(R.layout.fragment_batteryoptimization, container, false)
        val explanationCard: MaterialCardView?
        val statusChip: MaterialButton?
        val tvExplanation1: MaterialTextView?
        val tvExplanation2: MaterialTextView?
        val tvExplanation3: MaterialTextView?
        val tvExplanation4: MaterialTextView?
        val tvExplanation5: MaterialTextView?
        val tvHowto1: MaterialTextView?
        val tvHowto2Title: MaterialTextView?
        val tvHowto2text: MaterialTextView?
        val tvHowto3Title: MaterialTextView?
        val tvHowto3text: MaterialTextView?
        val tvHowto4Title: MaterialTextView?
        val tvHowto4text: MaterialTextView?
        val tvHowtoTitle: MaterialTextView?
        val tvTitle: MaterialTextView?

        view.let {
            explanationCard = ViewFinder.findChild(R.id.explanationCard, it) as MaterialCardView?
            statusChip = ViewFinder.findChild(R.id.statusChip, it) as MaterialButton?
            tvExplanation1 = ViewFinder.findChild(R.id.tvExplanation1, it) as MaterialTextView?
            tvExplanation2 = ViewFinder.findChild(R.id.tvExplanation2, it) as MaterialTextView?
            tvExplanation3 = ViewFinder.findChild(R.id.tvExplanation3, it) as MaterialTextView?
            tvExplanation4 = ViewFinder.findChild(R.id.tvExplanation4, it) as MaterialTextView?
            tvExplanation5 = ViewFinder.findChild(R.id.tvExplanation5, it) as MaterialTextView?
            tvHowto1 = ViewFinder.findChild(R.id.tvHowto1, it) as MaterialTextView?
            tvHowto2Title = ViewFinder.findChild(R.id.tvHowto2Title, it) as MaterialTextView?
            tvHowto2text = ViewFinder.findChild(R.id.tvHowto2text, it) as MaterialTextView?
            tvHowto3Title = ViewFinder.findChild(R.id.tvHowto3Title, it) as MaterialTextView?
            tvHowto3text = ViewFinder.findChild(R.id.tvHowto3text, it) as MaterialTextView?
            tvHowto4Title = ViewFinder.findChild(R.id.tvHowto4Title, it) as MaterialTextView?
            tvHowto4text = ViewFinder.findChild(R.id.tvHowto4text, it) as MaterialTextView?
            tvHowtoTitle = ViewFinder.findChild(R.id.tvHowtoTitle, it) as MaterialTextView?
            tvTitle = ViewFinder.findChild(R.id.tvTitle, it) as MaterialTextView?
        }

        // Declared as returning Nothing, so each elvis check below either throws with the readable
        // resource name of the missing ID or smart-casts that local to non-null for the binding
        // constructor.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Every looked-up view is checked, including those never stored in the binding, so a
        // layout lacking any of them fails here rather than later.
        explanationCard ?: missingView(R.id.explanationCard)
        statusChip ?: missingView(R.id.statusChip)
        tvExplanation1 ?: missingView(R.id.tvExplanation1)
        tvExplanation2 ?: missingView(R.id.tvExplanation2)
        tvExplanation3 ?: missingView(R.id.tvExplanation3)
        tvExplanation4 ?: missingView(R.id.tvExplanation4)
        tvExplanation5 ?: missingView(R.id.tvExplanation5)
        tvHowto1 ?: missingView(R.id.tvHowto1)
        tvHowto2Title ?: missingView(R.id.tvHowto2Title)
        tvHowto2text ?: missingView(R.id.tvHowto2text)
        tvHowto3Title ?: missingView(R.id.tvHowto3Title)
        tvHowto3text ?: missingView(R.id.tvHowto3text)
        tvHowto4Title ?: missingView(R.id.tvHowto4Title)
        tvHowto4text ?: missingView(R.id.tvHowto4text)
        tvHowtoTitle ?: missingView(R.id.tvHowtoTitle)
        tvTitle ?: missingView(R.id.tvTitle)

        // Assumes the layout's root element is a ScrollView; any other root type throws
        // ClassCastException here.
        val root = view as ScrollView
        binding = BatteryOptimizationBinding(
            root,
            statusChip,
            tvHowto2text,
            tvHowto3text,
            tvHowto4text,
        )
        return root
    }

    override fun onDestroyView() {
        // Dropped before the superclass call so the fragment holds no views after they are
        // destroyed.
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Reached on every return to the fragment, including the first, so the chip also reflects
        // a setting changed elsewhere.
        binding?.let { updateStatus(it.statusChip) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.let { binding ->

            updateStatus(binding.statusChip)

            showTextLines(binding.tvHowto2text, listOf(
                R.string.setting_batteryoptimization_howto2a,
                R.string.setting_batteryoptimization_howto2b,
                R.string.setting_batteryoptimization_howto2c,
                R.string.setting_batteryoptimization_howto2d,
            ))

            showTextLines(binding.tvHowto3text, listOf(
                R.string.setting_batteryoptimization_howto3a,
                R.string.setting_batteryoptimization_howto3b,
                R.string.setting_batteryoptimization_howto3c,
                R.string.setting_batteryoptimization_howto3d,
                R.string.setting_batteryoptimization_howto3e,
                R.string.setting_batteryoptimization_howto3f,
            ))

            showTextLines(binding.tvHowto4text, listOf(
                R.string.setting_batteryoptimization_howto4a,
                R.string.setting_batteryoptimization_howto4b,
                R.string.setting_batteryoptimization_howto4c,
                R.string.setting_batteryoptimization_howto4d,
                R.string.setting_batteryoptimization_howto4e,
                R.string.setting_batteryoptimization_howto4f,
            ))
        }
    }

    /**
     * Joins the given string resources into one text and assigns it to the view. With six IDs the
     * range 0..3 gives each of the first four entries a newline plus a blank line, and the last
     * two a single newline only; with fewer than three IDs the range is empty, so no blank lines
     * are added.
     */
    fun showTextLines(textView: TextView, textResIds: List<Int>) {
        val context = textView.context
        // Launched on Main so that, once the Default block returns, the assignment to
        // textView.text runs on the main thread.
        lifecycleScope.launch(Dispatchers.Main) {
            // The resource lookups and span building run off the main thread; only the finished
            // builder crosses back.
            withContext(Dispatchers.Default) {
                val newTextBuilder = SpannableStringBuilder()

                textResIds.forEachIndexed { index, resId ->
                    newTextBuilder.append(
                        context.textAsHtml(resId),
                    ).append("\n")

                    if (index in 0..textResIds.size - 3) {
                        newTextBuilder.append("\n")
                    }
                }
                newTextBuilder.trimEnd()
                newTextBuilder
            }
                .also { newText ->
                    textView.text = newText
                }
        }
    }

    companion object {
        @JvmStatic
        fun updateStatus(statusChip: MaterialButton) {
            val context = statusChip.context

            // When this flag is true the darker 600 to 700 shades are used, otherwise the light
            // 100 shades.
            val isThemingEnabled = AppSettings.isIgnoreBatteryHealth()

            // Any exception thrown by the service lookup or the status query becomes FAILURE, as
            // does a missing PowerManager.
            val status = runCatching {
                val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager?
                    ?: return@runCatching Status.FAILURE
                val packageName = context.applicationContext.packageName

                powerManager.optimizationStatus(packageName)
            }.getOrDefault(Status.FAILURE)

            val statusBgColor = when (status) {
                // Example: OFF with the flag false takes the elvis branch and yields
                // material_v1_green_100; with the flag true it yields material_v1_green_600.
                Status.ON -> R.color.material_v1_red_A700.takeIf { isThemingEnabled } ?: R.color.material_v1_red_100
                Status.OFF -> R.color.material_v1_green_600.takeIf { isThemingEnabled } ?: R.color.material_v1_green_100
                Status.FAILURE, Status.NOT_APPLICABLE -> R.color.material_v1_grey_700.takeIf { isThemingEnabled } ?: R.color.material_v1_grey_100
            }
            ViewStyling.setBackgroundTint(statusChip, ColorStateList.valueOf(context.getColor(statusBgColor)))

            // Only ON shows the "on" label; OFF, FAILURE and NOT_APPLICABLE all show the "off"
            // label and differ only in colour.
            val statusTextRes = when (status) {
                Status.ON -> R.string.setting_batteryoptimization_status_on
                else -> R.string.setting_batteryoptimization_status_off
            }
            statusChip.setText(statusTextRes)

            // The listener is cleared explicitly so that a chip once clickable stops reacting
            // after a later refresh finds the status unknown.
            when (status) {
                Status.FAILURE, Status.NOT_APPLICABLE -> {
                    statusChip.setOnClickListener(null)
                }

                else -> {
                    // Only ON and OFF reach this branch; the handler is registered through
                    // debounceClick with 333L as its interval.
                    statusChip.debounceClick(333L) {
                        context.launchIgnoreBatteryOptimizationSettings()
                    }
                }
            }
        }
    }
}
