/*
 * Shows a consent screen where the user picks personalized ads, non-personalized ads or buying the
 * app, and reports that pick to the parent fragment manager. The caller passes StartData in the
 * arguments. It is read lazily and controls the toolbars, the linked source name, the optional
 * privacy policy link and whether buying is offered. The choice is held in result, saved across
 * recreation, and onViewCreated uses it to pick which of four layouts is visible. The close
 * buttons and the back press pop the back stack, and the detach that follows sends the result.
 */
package com.norlebex.gdprconsent2

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.fragment.app.Fragment
import kotlinx.parcelize.Parcelize
import unnamed.BundleUtils
import unnamed.GdprConsent2Binding
import unnamed.HtmlUtils
import com.melviria.ampere.R
import unnamed.appName
import unnamed.ignoreResult

open class GdprConsent2Fragment : Fragment() {

    /**
     * Arguments for the screen. toBundle stores the whole object under
     * KEY_GDPR_CONSENT_START_DATA, which is the key startDataLazy reads back, so its bundle is
     * meant to become the fragment's arguments.
     */
    @Parcelize
    data class StartData(
        val source: GdprConsent2Source,
        val hideActivityToolbar: Boolean = false,
        val hideFragmentToolbar: Boolean = true,
        val toolbarTitle: String? = null,
    ) : Parcelable {
        fun toBundle(): Bundle {
            return bundleOf(
                KEY_GDPR_CONSENT_START_DATA to this,
            )
        }
    }

    /**
     * KEY_GDPR_CONSENT_RESULT has two uses: it is the saved-state key for result, and the key
     * inside the bundle sent under the request key KEY_GDPR_CONSENT_REQUEST that a caller listens
     * on.
     */
    companion object {
        const val KEY_GDPR_CONSENT_START_DATA = "KEY_GDPR_CONSENT_START_DATA"
        const val KEY_GDPR_CONSENT_RESULT = "KEY_GDPR_CONSENT_RESULT"
        const val KEY_GDPR_CONSENT_REQUEST = "KEY_GDPR_CONSENT_REQUEST"
    }

    /**
     * Non-null only between onCreateView and onDestroyView; every show method does nothing while
     * it is null.
     */
    private var binding: GdprConsent2Binding? = null

    /**
     * Stays UNKNOWN until one of the three main buttons is pressed; onViewCreated overwrites it
     * from saved state when there is any.
     */
    private var result: GdprConsent2Result = GdprConsent2Result.UNKNOWN
    /**
     * Resolved on first use and then cached. It throws when there are no arguments or the
     * StartData entry is absent, so the first toolbar or source lookup fails at once without it.
     */
    private val startDataLazy = lazy {
        arguments?.let {
            BundleUtils.get(
                bundle = it,
                key = KEY_GDPR_CONSENT_START_DATA,
                clazz = StartData::class.java,
            )
        } ?: throw RuntimeException("GdprConsentActivity needs StartData!")
    }

    /**
     * The source name formatted with its info URL; used as the source argument of the main and
     * non-personalized texts.
     */
    private val sourceNameLazy = lazy {
        HtmlUtils.format(getString(getSource().nameRes), getString(getSource().infoUrlRes))
    }

    /**
     * Enabled from the start, so every back press it receives becomes a pop of the back stack.
     */
    private val backPressedCallback = object : OnBackPressedCallback(
        enabled = true,
    ) {
        override fun handleOnBackPressed() {
            handleBackPress()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered with this fragment as lifecycle owner, so the dispatcher uses the callback
        // only while the fragment is started and removes it when the fragment is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this, backPressedCallback)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return GdprConsent2Binding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /**
     * The result is published on every detach outside a configuration change, including back press
     * and configuration-free removal; an untouched UNKNOWN goes out as ABORT so the caller always
     * gets an answer.
     */
    override fun onDetach() {
        // During a configuration change the fragment is recreated and result returns from saved
        // state, so the answer is held back until a real detach.
        if (activity?.isChangingConfigurations != true) sendResult()
        super.onDetach()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved so that a recreated fragment reopens on the layout matching the last choice
        // instead of the main one.
        outState.putParcelable(KEY_GDPR_CONSENT_RESULT, result)
    }

    @SuppressLint("RestrictedApi")
    override fun onStart() {
        super.onStart()
        // Paired with the show in onStop, so the activity's action bar is hidden only while this
        // fragment is started. The animation is turned off so the bar changes at once.
        if (isActivityToolbarHidden()) getActivityActionBar()?.run {
            setShowHideAnimationEnabled(false)
            hide()
        }
    }

    @SuppressLint("RestrictedApi")
    override fun onStop() {
        if (isActivityToolbarHidden()) getActivityActionBar()?.run {
            setShowHideAnimationEnabled(false)
            show()
        }
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.apply {
            // Falls back to the application name when StartData has no toolbarTitle.
            toolBar.title = getToolbarTitle() ?: root.context.appName()
            toolBar.isGone = isFragmentToolbarHidden()

            // A saved result wins over the field. For example, a saved BUY_APP reopens the buy-app
            // layout; without saved state the field keeps its current value.
            result = savedInstanceState?.let {
                BundleUtils.get(
                    bundle = it,
                    key = KEY_GDPR_CONSENT_RESULT,
                    clazz = GdprConsent2Result::class.java,
                )
            } ?: result

            // UNKNOWN and any other value, such as ABORT, fall through to the main consent layout.
            when (result) {
                GdprConsent2Result.ADS_PRESONALZED -> showPersonalizedAds()
                GdprConsent2Result.ADS_NON_PERSONALIZED -> showNonPersonalizedAds()
                GdprConsent2Result.BUY_APP -> showBuyApp()
                else -> showDefaultConsent()
            }
        }.ignoreResult()
    }

    private fun getActivityActionBar() = (activity as? AppCompatActivity)?.supportActionBar
    private fun isActivityToolbarHidden() = getStartData().hideActivityToolbar
    private fun isFragmentToolbarHidden() = getStartData().hideFragmentToolbar

    private fun getSourceName(): String {
        return sourceNameLazy.value
    }

    private fun getSource(): GdprConsent2Source {
        return getStartData().source
    }

    private fun getStartData(): StartData {
        return startDataLazy.value
    }

    private fun getToolbarTitle(): String? {
        return getStartData().toolbarTitle
    }

    private fun sendResult() {
        val resultToSend = when (result) {
            GdprConsent2Result.UNKNOWN -> GdprConsent2Result.ABORT
            else -> result
        }

        // Delivered to the listener registered on the parent fragment manager for
        // KEY_GDPR_CONSENT_REQUEST, which reads the value from KEY_GDPR_CONSENT_RESULT inside the
        // bundle.
        parentFragmentManager.setFragmentResult(
            KEY_GDPR_CONSENT_REQUEST,
            bundleOf(
                KEY_GDPR_CONSENT_RESULT to resultToSend
            ),
        )
    }

    private fun closeFragment() {
        // Only pops. The result goes out from onDetach when the removal detaches this fragment.
        parentFragmentManager.popBackStack()
    }

    private fun showPersonalizedAds() {
        binding?.apply {
            // Each show method sets all four layouts, so exactly one is visible at a time.
            layoutMain.isGone = true
            layoutPersonalized.isGone = false
            layoutNonPersonalized.isGone = true
            layoutBuyApp.isGone = true

            // Builds HTML from a heading, the body text and a trailing line break, then renders it
            // into the text view.
            var s = ""
            s += "<h1>" + getString(R.string.gdpr_consent2_personalized_title) + "</h1>"
            s += getString(R.string.gdpr_consent2_personalized_text)
            s += "<br/>"
            tvPersonalized.text = HtmlUtils.fromHtml(s)

            btPersonalizedClose.setOnClickListener {
                onPersonalizedCloseClick(it)
            }
        }.ignoreResult()
    }

    private fun showNonPersonalizedAds() {
        binding?.apply {
            layoutMain.isGone = true
            layoutPersonalized.isGone = true
            layoutNonPersonalized.isGone = false
            layoutBuyApp.isGone = true

            var s = ""
            s += "<h1>" + getString(R.string.gdpr_consent2_non_personalized_title) + "</h1>"
            // The non-personalized text is a format string whose argument is the linked source
            // name; LinkMovementMethod below makes that link tappable.
            s += String.format(
                getString(R.string.gdpr_consent2_non_personalized_text),
                getSourceName(),
            )
            s += "<br/>"
            tvNonPersonalized.text = HtmlUtils.fromHtml(s)
            tvNonPersonalized.movementMethod = LinkMovementMethod.getInstance()

            btNonPersonalizedClose.setOnClickListener {
                onNonPersonalizedCloseClick(it)
            }
        }.ignoreResult()
    }

    private fun showDefaultConsent() {
        binding?.apply {
            val ctx = root.context
            var s: String

            layoutMain.isGone = false
            layoutPersonalized.isGone = true
            layoutNonPersonalized.isGone = true
            layoutBuyApp.isGone = true

            s = ""
            s += "<h1>" + getString(R.string.gdpr_consent2_main_title) + "</h1>"
            // The main text takes the same linked source name as its format argument, followed by
            // four paragraphs separated by blank lines.
            s += String.format(
                getString(R.string.gdpr_consent2_main_text),
                getSourceName(),
            )
            s += "<br/>"
            s += "<br/>"
            s += getString(R.string.gdpr_consent2_main_paragraph_1)
            s += "<br/>"
            s += "<br/>"
            s += getString(R.string.gdpr_consent2_main_paragraph_2)
            s += "<br/>"
            s += "<br/>"
            s += getString(R.string.gdpr_consent2_main_paragraph_3)
            s += "<br/>"
            s += "<br/>"
            s += getString(R.string.gdpr_consent2_main_paragraph_4)
            // A resource id of 0 means there is no privacy policy URL, as in the default sources,
            // so this paragraph is left out.
            if (getSource().privacyPolicyUrlRes != 0) {
                s += "<br/><br/>"

                // The privacy policy string is formatted with the app name first, then combined
                // with the URL through HtmlUtils.format.
                s += HtmlUtils.format(
                    htmlTemplate = String.format(getString(R.string.gdpr_consent2_privacy_policy), ctx.appName()),
                    htmlValue = getString(getSource().privacyPolicyUrlRes),
                )
            }
            s += "<br/>"
            tvMain.text = HtmlUtils.fromHtml(s)
            tvMain.movementMethod = LinkMovementMethod.getInstance()

            btPersonalizedAds.setOnClickListener {
                onPersonalizedAdsClick(it)
            }
            btNonPersonalizedAds.setOnClickListener {
                onNonPersonalizedAdsClick(it)
            }

            // Buying is offered only when the source allows it; the listener is still attached
            // while the button is hidden.
            btBuyApp.isGone = !getSource().isAllowBuyingApp
            btBuyApp.setOnClickListener {
                onBuyAppClick(it)
            }
        }.ignoreResult()
    }

    private fun showBuyApp() {
        binding?.apply {
            layoutMain.isGone = true
            layoutPersonalized.isGone = true
            layoutNonPersonalized.isGone = true
            layoutBuyApp.isGone = false

            var s = ""
            s += "<h1>" + getString(R.string.gdpr_consent2_buy_app_title) + "</h1>"
            s += getString(R.string.gdpr_consent2_buy_app_text)
            s += "<br/>"
            tvBuyApp.text = HtmlUtils.fromHtml(s)

            btBuyAppBack.setOnClickListener {
                onBuyAppBackClick(it)
            }
        }.ignoreResult()
    }


    /**
     * Back never changes result. A back press from the main screen therefore leaves it UNKNOWN,
     * which is sent as ABORT.
     */
    private fun handleBackPress() {
        closeFragment()
    }

    private fun onPersonalizedAdsClick(view: View) {
        // Set before the screen switches, so any later save or detach reports this choice.
        result = GdprConsent2Result.ADS_PRESONALZED
        showPersonalizedAds()
    }

    private fun onNonPersonalizedAdsClick(view: View) {
        result = GdprConsent2Result.ADS_NON_PERSONALIZED
        showNonPersonalizedAds()
    }

    private fun onBuyAppClick(view: View) {
        result = GdprConsent2Result.BUY_APP
        showBuyApp()
    }

    private fun onPersonalizedCloseClick(view: View) {
        closeFragment()
    }

    private fun onNonPersonalizedCloseClick(view: View) {
        closeFragment()
    }

    /**
     * Closes the fragment instead of returning to the main layout, so BUY_APP stays the result
     * that is sent.
     */
    private fun onBuyAppBackClick(view: View) {
        closeFragment()
    }
}
