/*
 * Inflates fragment_recentchanges, checks that each required view is present and keeps the views
 * in an OnboardingBinding. onViewCreated reads KEY_DO_SHOW_AS_DIALOG from the arguments. In dialog
 * mode it shows the title and button row and gives both buttons debounced
 * RecentChangesClickHandler listeners, told apart by an index; otherwise it hides them. In either
 * mode it then hands the binding and a scaled text size to a RecentChangesLoader. dismissSelf
 * closes the screen through a dialog parent or the back stack.
 */
package unnamed

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.melviria.ampere.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Shows the recent changes from fragment_recentchanges.xml.
 */
class RecentChangesFragment : Fragment() {

    /**
     * Stays null until onCreateView finds every required view, and onViewCreated does nothing
     * while it is null.
     */
    @JvmField
    var binding: OnboardingBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the view this method
        // returns.
        val view = inflater.inflate(R.layout.fragment_recentchanges, container, false)

        // Each lookup calls Errors.fail when the view is missing; if fail returns normally,
        // onCreateView returns null and no view is shown.
        val buttonsLayout_LAYOUTS =
            SharedUtils.findChildViewById(R.id.buttonsLayout, view) as LinearLayout?
                ?: run {
                    Errors.fail("Missing required view with ID: " + view.resources.getResourceName(R.id.buttonsLayout))
                    return null
                }
        val recentchanges_button_neveragain_BUTTON =
            SharedUtils.findChildViewById(R.id.recentchanges_button_neveragain, view) as AppCompatButton?
                ?: run {
                    Errors.fail(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.recentchanges_button_neveragain)
                    )
                    return null
                }
        val recentchanges_button_ok_BUTTON =
            SharedUtils.findChildViewById(R.id.recentchanges_button_ok, view) as AppCompatButton?
                ?: run {
                    Errors.fail("Missing required view with ID: " + view.resources.getResourceName(R.id.recentchanges_button_ok))
                    return null
                }
        // The image view is only checked for presence; it is not passed to the binding.
        SharedUtils.findChildViewById(R.id.recentchanges_img, view) as AppCompatImageView?
            ?: run {
                Errors.fail("Missing required view with ID: " + view.resources.getResourceName(R.id.recentchanges_img))
                return null
            }
        val recentchanges_txt_TEXTVIEW =
            SharedUtils.findChildViewById(R.id.recentchanges_txt, view) as AppCompatTextView?
                ?: run {
                    Errors.fail("Missing required view with ID: " + view.resources.getResourceName(R.id.recentchanges_txt))
                    return null
                }
        val title_SECTIONTITLE =
            SharedUtils.findChildViewById(R.id.title, view) as AppCompatTextView?
                ?: run {
                    Errors.fail("Missing required view with ID: " + view.resources.getResourceName(R.id.title))
                    return null
                }

        // The root must be a ConstraintLayout, otherwise the cast throws.
        binding = OnboardingBinding(
            view as ConstraintLayout,
            buttonsLayout_LAYOUTS,
            recentchanges_button_neveragain_BUTTON,
            recentchanges_button_ok_BUTTON,
            recentchanges_txt_TEXTVIEW,
            title_SECTIONTITLE,
            0
        )

        // Safe to assert because binding was assigned on the line above.
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.let { b ->
            val neverAgainButton_BUTTON = b.recentchangesButtonNeveragain as AppCompatButton
            val okButton_BUTTON = b.recentchangesButtonOk as AppCompatButton
            val buttonsLayout_LAYOUT = b.buttonsLayout as LinearLayout
            val context = b.root.context
            // A base size of 14 is multiplied by the scale factor and later applied in dip units;
            // a factor of 1.2 gives 16.8.
            val textSize_ORIGINAL = 14.0f * TextScaling.scaleFactor(context)

            // A missing bundle or missing key both give false, which selects the embedded layout
            // with the title and buttons hidden.
            val doShowAsDialog =
                this@RecentChangesFragment.arguments?.getBoolean("KEY_DO_SHOW_AS_DIALOG", false) ?: false
            val title_TEXTVIEW = b.title as AppCompatTextView
            if (doShowAsDialog) {
                title_TEXTVIEW.visibility = View.VISIBLE
                buttonsLayout_LAYOUT.visibility = View.VISIBLE

                okButton_BUTTON.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize_ORIGINAL)
                // Clicks are debounced with a 333 ms interval. Index 0 marks the OK handler and
                // index 1 the never-again handler.
                ClickUtils.setDebouncedClickListener(
                    okButton_BUTTON, 333L, RecentChangesClickHandler(this@RecentChangesFragment, 0)
                )

                neverAgainButton_BUTTON.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize_ORIGINAL)
                ClickUtils.setDebouncedClickListener(
                    neverAgainButton_BUTTON, 333L, RecentChangesClickHandler(this@RecentChangesFragment, 1)
                )
            } else {
                // Embedded mode sets no listeners, so the hidden buttons have none.
                title_TEXTVIEW.visibility = View.GONE
                buttonsLayout_LAYOUT.visibility = View.GONE
            }

            // Fills in the content on the main thread
            LifecycleUtils.scopeOf(this@RecentChangesFragment)?.launch(
                Dispatchers.Main,
                block = RecentChangesLoader(this@RecentChangesFragment, context, b, textSize_ORIGINAL, null)
            )
        }
    }

    fun dismissSelf() {
        // A dialog parent is dismissed as a whole.
        if (parentFragment is DialogFragmentBase) {
            (parentFragment as DialogFragmentBase).dismiss()
        } else {
            // The back stack is popped only in STARTED or RESUMED; in an earlier state the call
            // does nothing.
            if (lifecycle.currentState >= Lifecycle.State.STARTED) {
                parentFragmentManager.popBackStack()
            }
        }
    }
}
