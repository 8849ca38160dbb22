/*
 * Shows onboarding pages in a pager, reading the page data from the fragment arguments that
 * newInstance stores. The view binding lives from onCreateView to onDestroyView, and onViewCreated
 * uses it to attach the adapter, apply colours, link the dots indicator and set up click handlers.
 * The pager position is saved in onSaveInstanceState and restored on recreation, clamped to the
 * number of pages. Skip leaves by dismissing a parent dialog or by pressing back on the activity.
 */
package unnamed

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.norlebex.onboarding.OnboardingData
import com.melviria.ampere.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class OnboardingFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; the callbacks use ?.let, so they do
     * nothing outside that window.
     */
    private var binding: OnboardingBinding? = null

    /**
     * Read on first access; this throws if the fragment has no arguments or the key is missing, so
     * create the fragment through newInstance. NONE mode has no locking, so the first access must
     * happen on the main thread.
     */
    private val onboardingData: OnboardingData by lazy(LazyThreadSafetyMode.NONE) {
        @Suppress("DEPRECATION")
        requireNotNull(requireArguments().getParcelable<OnboardingData>(KEY_ONBOARDING_DATA))
    }

    private val pagerAdapter: OnboardingPagerAdapter by lazy(LazyThreadSafetyMode.NONE) {
        OnboardingPagerAdapter(items = onboardingData.pages)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with no parent, so the root's layout_ parameters are not resolved against the
        // container.
        val view = inflater.inflate(R.layout.onboarding_base_fragment, null, false)
        return OnboardingBinding.bind(view).also { newBinding ->
            binding = newBinding
        }.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /**
     * The position is saved only while a view exists; otherwise the key is missing and the restore
     * falls back to page 0.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding?.let { mBinding ->
            outState.putInt(KEY_VIEWPAGER_POSITION, mBinding.viewpager.currentItem)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        binding?.let { mBinding ->

            val skipButton = mBinding.skipButton
            val viewpager = mBinding.viewpager
            val dotsIndicator = mBinding.dotsIndicator
            val backButton = mBinding.backButton
            val nextButton = mBinding.nextButton

            val context = mBinding.root.context

            // Pairs each state with its colour at the same list index; with both colours set, the
            // states are [[enabled], [-enabled]] and the colours are [c1, c2]. Throws if no colour
            // was added.
            fun getColorStateList(switchColors: SwitchColors): ColorStateList {
                // first should be default state (switchColors.enabled), last should be other state (switchColors.disabled)
                val mColorArray = ArrayList<Int>()
                val mStateArray = ArrayList<Int>()
                // only colors that are not null are added, together with their state
                addColorState(mColorArray, mStateArray, switchColors.enabledColor, android.R.attr.state_enabled)
                // The negated attribute matches the not-enabled state.
                addColorState(mColorArray, mStateArray, switchColors.disabledColor, -android.R.attr.state_enabled)
                if (mColorArray.isNotEmpty() && mStateArray.isNotEmpty() && mColorArray.size == mStateArray.size) {
                    return ColorStateList(
                        mStateArray
                            .map { intArrayOf(it) }
                            .toTypedArray(),
                        mColorArray.toIntArray()
                    )
                } else {
                    throw IllegalArgumentException("At least one color must be defined (not null)!")
                }
            }

            // If the theme's primary text colour does not resolve, the disabled colour uses the
            // fixed constant; in both cases it is then passed through withAlpha(64).
            val colorStateList = getColorStateList(
                switchColors = SwitchColors(
                    onboardingData.buttonColor,
                    (context.theme.resolveColor(android.R.attr.textColorPrimary) ?: -4408132).withAlpha(64)
                )
            )

            // attach adapter
            viewpager.adapter = pagerAdapter

            skipButton.setSupportImageTintList(colorStateList)
            nextButton.setBackgroundTint(colorStateList)
            nextButton.setSupportImageTintList(ColorStateList.valueOf(onboardingData.buttonIconColor))
            backButton.setBackgroundTint(colorStateList)
            backButton.setSupportImageTintList(ColorStateList.valueOf(onboardingData.buttonIconColor))

            // attach pager to the dots indicator
            dotsIndicator.attachTo(viewpager)
            dotsIndicator.setDotIndicatorColor(onboardingData.buttonColor)
            dotsIndicator.setStrokeDotsIndicatorColor(onboardingData.buttonColor)

            // NOTE - startPosition == 0 for initial launch; for rotation of the screen (or going back from another activity), try to get last known position from the viewpager
            val startPosition = if (savedInstanceState != null) savedInstanceState.getInt(KEY_VIEWPAGER_POSITION).takeIf { it > 0 }
                ?.coerceAtMost(pagerAdapter.items.size - 1) ?: 0 else 0

            // move to the start position
            lifecycleScope.launch(Dispatchers.Main) {
                // Polls every 50 ms on the main thread until the pager is visible, then jumps to
                // the page without animation. The saved position is clamped, so a saved 5 with 3
                // pages gives 2, and a missing or zero value gives 0.
                while (!viewpager.isVisible) {
                    // the view pager will not refresh while it is not visible
                    delay(50)
                }
                // move to relevant position
                viewpager.setCurrentItem(startPosition, false)
            }

            // set clicks
            SafeClickListener.apply(skipButton, delay = 250L, clickListener = {
                navigateBack()
            })
            // Back and next step currentItem by one from its current value.
            SafeClickListener.apply(backButton, delay = 250L, clickListener = {
                viewpager.currentItem = viewpager.currentItem - 1
            })
            SafeClickListener.apply(nextButton, delay = 250L, clickListener = {
                viewpager.currentItem = viewpager.currentItem + 1
            })
        }
    }

    /**
     * Inside a DialogFragment the dialog is dismissed; otherwise a back press goes to the
     * activity, and nothing happens when detached.
     */
    private fun navigateBack() {
        val parent = parentFragment
        when {
            // Only the direct parent is checked, so a DialogFragment further up is not dismissed.
            parent is DialogFragment -> parent.dismiss() // dialog based
            else -> activity?.onBackPressedDispatcher?.onBackPressed() // activity based
        }
    }

    companion object {
        /**
         * Keys shared by onSaveInstanceState and onViewCreated, and by newInstance and the lazy
         * data read.
         */
        private const val KEY_VIEWPAGER_POSITION = "KEY_VIEWPAGER_POSITION"
        private const val KEY_ONBOARDING_DATA = "KEY_ONBOARDING_DATA"

        /** The fragment showing the pages of data. */
        fun newInstance(data: OnboardingData): OnboardingFragment {
            return OnboardingFragment().apply {
                // Fragment arguments are kept when the fragment is recreated, so the lazy read
                // still finds the data after a restore.
                arguments = Bundle().apply { putParcelable(KEY_ONBOARDING_DATA, data) }
            }
        }
    }
}
