/*
 * Hosts the onboarding screen: it applies a stored language and country to the activity's base
 * context, reads the required OnboardingData from its launch intent and shows a single
 * OnboardingFragment in the frag_container view. newIntent is the intended entry point. It packs
 * the data under the private extras key and saves the given LanguageStorage before the activity is
 * started, so that setting already exists when attachBaseContext calls LanguageStorage.load.
 */
package com.norlebex.onboarding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.melviria.ampere.R
import com.norlebex.baseutils.apputils.classes.LanguageStorage
import kotlin.jvm.JvmOverloads
import unnamed.AppLog
import unnamed.LocaleContextWrapper
import unnamed.OnboardingFragment

class MyOnboardingActivity : AppCompatActivity() {

    /**
     * Read once, on first access in onCreate. A missing extras bundle, a missing entry or an
     * exception from getParcelable all end in a RuntimeException, and exceptions are logged before
     * it is thrown.
     */
    private val onboardingData: OnboardingData by lazy {
        runCatching {
            intent.extras?.getParcelable<OnboardingData>(ONBOARDING_DATA)
        }.onFailure {
            AppLog.warning("MyOnboardingActivity", it.toString())
        }.getOrNull() ?: throw RuntimeException("Onboarding data needs to be set!")
    }

    override fun attachBaseContext(newBase: Context) {
        // attachBaseContext runs before onCreate, so the locale wrapping applies to every resource
        // and view inflated later; a null storage passes null codes to the wrapper.
        val languageStorage: LanguageStorage? = loadLanguageStorage(newBase)

        super.attachBaseContext(
                LocaleContextWrapper.wrap(
                        newBase,
                        languageStorage?.languageCode,
                        languageStorage?.countryCode))
    }

    fun loadLanguageStorage(context: Context): LanguageStorage? {
        return LanguageStorage.load(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A themeResId of 0 means no override. setTheme must come before setContentView for the
        // layout to use it.
        if (onboardingData.themeResId != 0) {
            setTheme(onboardingData.themeResId)
        }

        setContentView(R.layout.my_onboarding_activity)

        supportFragmentManager.also { fm ->
            val onboardingTag = OnboardingFragment::class.java.name
            val containerId = R.id.frag_container

            // After recreation the fragment manager restores the fragment under this tag, so a new
            // one is committed only when none is found; this avoids stacking duplicates.
            val tmpFragment = fm.findFragmentByTag(onboardingTag)
            if (tmpFragment !is OnboardingFragment) {
                val fragment = OnboardingFragment.newInstance(onboardingData)
                fm.beginTransaction()
                        .replace(containerId, fragment, onboardingTag)
                        .commit()
            }
        }
    }

    companion object {
        private const val ONBOARDING_DATA = "KEY_ONBOARDING_DATA"

        /**
         * Generates an extra Java overload without the language argument, which then defaults to a
         * fresh LanguageStorage().
         */
        @JvmOverloads
        internal fun newIntent(
                ctx: Context,
                data: OnboardingData,
                language: LanguageStorage = LanguageStorage()
        ): Intent {
            return Intent(ctx, MyOnboardingActivity::class.java).also {
                val bundle = Bundle().also { b ->
                    b.putParcelable(ONBOARDING_DATA, data)
                    // The save happens as soon as the intent is built, even if the intent is never
                    // started.
                    language.save(ctx)
                }
                it.putExtras(bundle)
            }
        }
    }
}
