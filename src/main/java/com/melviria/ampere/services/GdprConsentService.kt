/*
 * Decides whether the consent screen is shown and keeps the user's answer in shared preferences.
 * Billing state drives the screen: attachActivity collects the billing flow and rechecks it on
 * each resume, and onBillingStateChanged either pops the consent fragment or resets the stored
 * answer and shows the fragment. The fragment's answer comes back through resultListener.
 * resolveResult maps it against the current billing state, the result is written to
 * gdprConsentResult, and then its follow-up action runs. Writes go through
 * PreferenceConsentProperty, whose change callback pushes the value into the StateFlow returned by
 * observeConsentResult.
 */
package com.melviria.ampere.services

import android.content.SharedPreferences
import android.os.Bundle
import androidx.annotation.IdRes
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.norlebex.gdprconsent2.GdprConsent2Fragment
import com.norlebex.gdprconsent2.GdprConsent2Result
import com.norlebex.gdprconsent2.GdprConsent2Source
import com.melviria.ampere.MainActivity
import com.melviria.ampere.MyApplication
import com.melviria.ampere.classes.fragmentwrapper.FragmentWrapper
import com.melviria.ampere.classes.fragmentwrapper.FragmentWrapperData
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import com.melviria.ampere.R
import unnamed.ActivityStateChecker
import unnamed.AppPreferences
import unnamed.BundleUtils
import unnamed.ErrorReporter
import unnamed.Logger

/**
 * containerViewResId is the view that hosts the consent fragment when it is shown.
 */
class GdprConsentService(@IdRes private val containerViewResId: Int) {

    /**
     * Holds the pending delayed show or pop. Each new request cancels it so only the most recent
     * one takes effect.
     */
    private var consentJob: Job? = null
    /**
     * Null until attachActivity and again after detachActivity. While it is null, show, pop and
     * billing handling return early, and resolveResult falls back to UNKNOWN.
     */
    private var activity: MainActivity? = null

    /**
     * Each assignment is persisted by the delegate, then logged and emitted on the main thread in
     * the app-wide scope. The emission is therefore asynchronous and not tied to any activity.
     */
    var gdprConsentResult: GdprConsent2Result by PreferenceConsentProperty(
        default = GdprConsent2Result.UNKNOWN,
        preferences = AppPreferences.getDefaultPreferences(MyApplication.getAppContext()),
        key = KEY_CONSENT_ADMOB_RESULT,
        onChange = { result ->
            Logger.log(this) { "----- GdprConsentService - new value: ${result.name}" }
            MyApplication.getAppScope().launch(Dispatchers.Main) {
                consentResultFlow.emit(result)
            }
        }
    )

    /**
     * Declared after the delegated property, so this first read of gdprConsentResult seeds the
     * flow with the stored answer. onChange only touches this field later, on assignment.
     */
    private var consentResultFlow: MutableStateFlow<GdprConsent2Result> = MutableStateFlow(gdprConsentResult)

    fun observeConsentResult(): StateFlow<GdprConsent2Result> = consentResultFlow.asStateFlow()

    /**
     * Handles only the consent request key and ignores every other key.
     */
    private val resultListener = object : FragmentResultListener {
        override fun onFragmentResult(requestKey: String, bundle: Bundle) {
            when (requestKey) {
                REQUEST_KEY_GDPR_CONSENT -> {
                    // A missing or unreadable bundle entry becomes UNKNOWN instead of throwing.
                    val gdprConsentResult =
                        runCatching { BundleUtils.get(bundle, KEY_CONSENT_RESULT, GdprConsent2Result::class.java) }
                            .getOrNull() ?: GdprConsent2Result.UNKNOWN
                    val localResult = resolveResult(gdprConsentResult)
                    Logger.log(this@GdprConsentService) { "GdprConsentResultLauncher result: ${localResult.result} (from $gdprConsentResult)" }
                    // The value is persisted before the action runs, because the action may finish
                    // the activity.
                    this@GdprConsentService.gdprConsentResult = localResult.result
                    localResult.action?.invoke()
                }
                else -> {
                    /** do nothing */
                }
            }
        }
    }

    /**
     * Must run before show or pop can do anything. The listener is registered against the
     * activity, and the billing collection runs in its lifecycleScope, so both end with the
     * activity.
     */
    fun attachActivity(activity: MainActivity) {
        this.activity = activity
        val fragmentManager = activity.supportFragmentManager
        fragmentManager.setFragmentResultListener(
            REQUEST_KEY_GDPR_CONSENT,
            activity,
            resultListener
        )

        // Rechecks billing on every resume because onBillingStateChanged drops emissions that
        // arrive while the activity is not resumed.
        val observer = object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                refreshBillingState()
            }

            override fun onDestroy(owner: LifecycleOwner) {
                activity.lifecycle.removeObserver(this)
            }
        }
        activity.lifecycle.addObserver(observer)

        activity.lifecycleScope.launch(Dispatchers.Main) {
            MyApplication.getBillingService().getBillingStateFlow().collect {
                onBillingStateChanged(it)
            }
        }
    }

    /**
     * Cancels any pending show or pop and drops the activity reference, so later calls become
     * no-ops until the next attach.
     */
    fun detachActivity() {
        consentJob?.cancel()
        activity = null
    }

    /**
     * Pops only when the last fragment in the manager carries the consent tag, so a different
     * screen on top is left alone.
     */
    fun popConsentFragment() {
        val host = activity?.takeIf { ActivityStateChecker.isAlive(it) } ?: return
        val fragmentManager = host.supportFragmentManager
        consentJob?.cancel()
        consentJob = host.lifecycleScope.launch(Dispatchers.Main) {
            // The delay and the following flush let queued transactions, such as a show just
            // committed, settle before the top fragment is inspected. ensureActive then stops this
            // work if a newer request cancelled it.
            delay(200L)

            fragmentManager.executePendingTransactions()
            ensureActive()
            val name = "GdprConsentFragment"
            val tagFragment = fragmentManager.fragments.lastOrNull()
            if (tagFragment?.tag == name) {
                fragmentManager.popBackStackImmediate()
            }
        }
    }

    /**
     * Uses the same cancel, delay and flush sequence as popConsentFragment, so a pop right after a
     * show (or the reverse) leaves only the later request running.
     */
    fun showConsentFragment() {
        val host = activity?.takeIf { ActivityStateChecker.isAlive(it) } ?: return
        val fragmentManager = host.supportFragmentManager
        consentJob?.cancel()
        consentJob = host.lifecycleScope.launch(Dispatchers.Main) {
            delay(200L)

            fragmentManager.executePendingTransactions()
            ensureActive()
            FragmentWrapper.show(
                activity = host,
                containerViewResId = containerViewResId,
                data = FragmentWrapperData(
                    title = host.getString(R.string.gdpr_consent_title),
                    backNavigationIconId = R.drawable.toolbar_icon,
                    hideAppBar = false,
                    tag = "GdprConsentFragment",
                    fragmentClass = GdprConsent2Fragment::class.java,
                    fragmentArguments = GdprConsent2Fragment.StartData(consentSource).toBundle(),
                    requestKey = REQUEST_KEY_GDPR_CONSENT
                )
            )
        }
    }

    /**
     * Example: PURCHASED pops the screen whatever the stored answer is, and any state with an
     * accepted answer also pops. NOT_INITIALIZED pops too. Any other case resets the answer to
     * UNKNOWN and shows the screen again.
     */
    private fun onBillingStateChanged(billingState: BillingService.BillingState) {
        val host = activity ?: return
        // Changes that arrive while the activity is not resumed are dropped, and the onResume
        // observer replays the current value.
        if (host.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED).not()) return

        if (billingState == BillingService.BillingState.PURCHASED || gdprConsentResult.isAccepted()) {
            popConsentFragment()
        } else if (billingState == BillingService.BillingState.NOT_INITIALIZED) {
            popConsentFragment()
        } else {
            resetConsentResult()
            showConsentFragment()
        }
    }

    /**
     * Reads the flow's current value, so it works without waiting for a new emission.
     */
    fun refreshBillingState() {
        onBillingStateChanged(MyApplication.getBillingService().getBillingStateFlow().value)
    }

    /**
     * Example: with billing PURCHASED, any answer becomes UNKNOWN with no action. Otherwise
     * BUY_APP is kept and starts a purchase, an accepted answer is kept with no action, and
     * anything else becomes UNKNOWN and finishes the activity.
     */
    private fun resolveResult(gdprConsentResult: GdprConsent2Result): ResultWithAction {
        val activity = this.activity ?: return ResultWithAction(GdprConsent2Result.UNKNOWN)
        if (MyApplication.getBillingService().getBillingStateFlow().value == BillingService.BillingState.PURCHASED) {
            return ResultWithAction(GdprConsent2Result.UNKNOWN)
        } else {
            return when {
                // BUY_APP is checked before isAccepted, so it always gets the purchase action.
                gdprConsentResult == GdprConsent2Result.BUY_APP -> {
                    ResultWithAction(gdprConsentResult) {
                        MyApplication.getBillingService().startPurchase(activity)
                    }
                }
                gdprConsentResult.isAccepted() -> {
                    ResultWithAction(gdprConsentResult)
                }
                else -> {
                    ResultWithAction(GdprConsent2Result.UNKNOWN) {
                        activity.finish()
                    }
                }
            }
        }
    }

    /**
     * Goes through the delegate, so UNKNOWN is also persisted and emitted.
     */
    fun resetConsentResult() {
        gdprConsentResult = GdprConsent2Result.UNKNOWN
    }

    /**
     * Pairs the value to store with an optional step that the listener runs after storing it.
     */
    class ResultWithAction(
        val result: GdprConsent2Result,
        val action: (() -> Unit)? = null
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ResultWithAction) return false

            if (result != other.result) return false
            // Actions are compared with their own equals, so for lambdas two results match only
            // when they hold the same function object.
            if (action != other.action) return false

            return true
        }

        override fun hashCode(): Int {
            var result1 = result.hashCode()
            result1 = 31 * result1 + (action?.hashCode() ?: 0)
            return result1
        }

        override fun toString(): String {
            return "ResultWithAction(result=$result, action=$action)"
        }
    }

    /** Keeps the consent result in shared preferences and caches it after the first read. */
    private class PreferenceConsentProperty(
        private val default: GdprConsent2Result,
        private val preferences: SharedPreferences,
        private val key: String = KEY_CONSENT_ADMOB_RESULT,
        private val onChange: ((GdprConsent2Result) -> Unit)? = null,
        private val commit: Boolean = false
    ) : ReadWriteProperty<Any?, GdprConsent2Result> {

        /**
         * Volatile so a value written on one thread is seen by reads on another.
         */
        @Volatile
        private var initialized: Boolean = false

        @Volatile
        private var cachedValue: GdprConsent2Result = default

        /**
         * Preferences are read only on the first call, and the cache is returned after that. A
         * stored ordinal outside the enum's range, such as 7 when fewer constants exist, throws in
         * values(). The failure is reported, default is used, and default is then cached.
         */
        override fun getValue(thisRef: Any?, property: KProperty<*>): GdprConsent2Result {
            cachedValue = runCatching {
                if (initialized) {
                    cachedValue
                } else {
                    val preferenceValue =
                        preferences.getInt(key, default.ordinal)
                    GdprConsent2Result.values()[preferenceValue]
                }
            }.onFailure {
                ErrorReporter.log(this, it)
            }.getOrElse{
                default
            }
            initialized = true
            return cachedValue
        }

        override fun setValue(
            thisRef: Any?,
            property: KProperty<*>,
            value: GdprConsent2Result
        ) {
            try {
                cachedValue = value
                initialized = true

                // apply writes in the background while commit blocks until the write is done.
                // commit is false unless the constructor asks otherwise.
                preferences
                    .edit()
                    .putInt(key, value.ordinal).let {
                        if (commit) {
                            it.commit()
                        } else {
                            it.apply()
                        }
                    }

                // Runs only after the edit was issued. If an exception occurs earlier, the
                // callback is skipped even though the cache already holds the new value.
                onChange?.invoke(cachedValue)
            } catch (e: Exception) {
                ErrorReporter.log(this, e)
            }
        }
    }

    companion object {
        private const val REQUEST_KEY_GDPR_CONSENT = "KEY_GDPR_CONSENT_REQUEST"
        private const val KEY_CONSENT_RESULT = "KEY_GDPR_CONSENT_RESULT"
        private const val KEY_CONSENT_ADMOB_RESULT = "KEY_CONSENT_ADMOB_RESULT_v3_00"

        /**
         * The default consent source with only the privacy policy link replaced. It is passed to
         * every consent fragment that showConsentFragment starts.
         */
        private val consentSource = GdprConsent2Source.getDefault().copy(
            privacyPolicyUrlRes = R.string.privacy_policy_url,
        )
    }
}
