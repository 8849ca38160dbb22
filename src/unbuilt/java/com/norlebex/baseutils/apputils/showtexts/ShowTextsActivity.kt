/*
 * Shows texts in a ShowTextsFragment, using a ShowTextsData passed through Intent extras. The flow
 * matches the licenses screen. createIntent stores the data and saves the language, and
 * attachBaseContext applies the stored locale before onCreate runs. onCreate applies the theme
 * before inflating the layout, adds the fragment once and hands it the full data object. The up
 * button finishes the activity.
 */
package com.norlebex.baseutils.apputils.showtexts

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.norlebex.baseutils.apputils.classes.LanguageStorage
import unnamed.ErrorLogger
import unnamed.LayoutIds3
import unnamed.LocaleContextWrapper
import unnamed.ResIds

@SuppressLint("Registered", "InconsistentOverloads")
class ShowTextsActivity : AppCompatActivity() {

    companion object {

        @JvmOverloads
        @JvmStatic
        fun createIntent(context: Context,
                         data: ShowTextsFragment.ShowTextsData,
                         language: LanguageStorage): Intent? {
            // A null list and an empty list both give a null Intent.
            return if (data.texts.isNullOrEmpty()) {
                null
            } else {
                Intent(context, ShowTextsActivity::class.java).also { intent ->
                    intent.putExtras(Bundle().also { bundle ->
                        bundle.putParcelable("KEY_SHOW_TEXTS_DATA", data)
                    })
                    // The language is saved to storage so that attachBaseContext, which runs
                    // before the intent is read, can load it.
                    language.save(context)
                }
            }
        }
    }

    /**
     * The data is read once on first use. A failed read is logged, and missing data then throws.
     */
    private val dataLazy = lazy {
        runCatching {
            intent.extras?.getParcelable<ShowTextsFragment.ShowTextsData>("KEY_SHOW_TEXTS_DATA")
        }.onFailure {
            ErrorLogger.logError(this, it)
        }.getOrNull() ?: throw RuntimeException("ShowTextsData data needs to be set!")
    }

    fun getTextsData() = dataLazy.value

    fun getLanguageStorage(context: Context): LanguageStorage? {
        return LanguageStorage.load(context)
    }

    override fun attachBaseContext(newBase: Context) {
        val languageStorage = getLanguageStorage(newBase)
        val newContext = LocaleContextWrapper.wrap(
            newBase,
            languageStorage?.getLanguageCode(),
            languageStorage?.getCountryCode()
        )
        super.attachBaseContext(newContext)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The theme must be set before the layout is inflated. A value of 0 keeps the manifest
        // theme.
        if (getTextsData().themeId != 0) {
            setTheme(getTextsData().themeId)
        }
        setContentView(LayoutIds3.showTextsActivity)

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayUseLogoEnabled(false)
        }

        supportFragmentManager.also { manager ->
            if (manager.findFragmentByTag("TAG_SHOW_TEXTS_FRAGMENT") as? ShowTextsFragment == null) {
                manager.beginTransaction()
                    .replace(
                        ResIds.fragmentContainer,
                        ShowTextsFragment.newInstance(getTextsData()),
                        "TAG_SHOW_TEXTS_FRAGMENT"
                    )
                    .commit()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        supportActionBar?.apply {
            // A value of 0 keeps the activity label as the title.
            if (getTextsData().titleResId != 0) {
                setTitle(getTextsData().titleResId)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }
}
