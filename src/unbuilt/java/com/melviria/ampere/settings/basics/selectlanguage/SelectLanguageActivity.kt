/*
 * Shows TranslatorEntries in a vertical list, sorted by name for the current locale and handed to
 * LanguageAdapter. The static start method stores a chosen language and country with the override
 * flag set, then applies the locale to the given context. Back and the up arrow both finish with
 * RESULT_CANCELED; onRestart rebinds the list and onResume sets the title.
 */
package com.melviria.ampere.settings.basics.selectlanguage

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melviria.ampere.BaseActivity
import com.melviria.ampere.R
import com.melviria.ampere.settings.showtranslators.config.TranslatorEntry
import java.text.Collator
import java.util.Collections
import unnamed.LanguageAdapter
import unnamed.LanguageSettings
import unnamed.ListDivider
import unnamed.LocaleApplier
import unnamed.LocaleHelper
import unnamed.TranslatorEntries

class SelectLanguageActivity : BaseActivity() {

  /**
   * Nullable because it is only set in onCreate; onRestart reaches it through a safe call.
   */
  private var languageAdapter: LanguageAdapter? = null

  private val translators: ArrayList<TranslatorEntry> = arrayListOf()

  companion object {
    @JvmStatic
    fun start(context: Context, language: String, country: String) {
      // Language and country are stored with the override flag set before the locale is
      // applied, so applyLocale sees the new values.
      LanguageSettings.instance.run {
        setLanguage(language)
        setCountry(country)
        setOverrideLocale(true)
      }
      LocaleApplier.instance.applyLocale(context)
    }
  }

  private fun sortEntries(entries: ArrayList<TranslatorEntry>) {
    // Collation follows the locale from LocaleHelper, so the order can differ between app
    // languages.
    val locale = LocaleHelper.getLocale(this)
    val collator = Collator.getInstance(locale)
    // PRIMARY strength ignores case and accents, so "abc" and "ÀBC" compare equal and keep their
    // input order, since Collections.sort is stable.
    collator.strength = Collator.PRIMARY
    Collections.sort(entries) { a, b -> collator.compare(a.name, b.name) }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_selectlanguage)
    supportActionBar?.run {
      setDisplayHomeAsUpEnabled(true)
      setDisplayUseLogoEnabled(false)
    }

    // Copies the array's elements into the mutable field, so sorting never reorders
    // TranslatorEntries.entries itself.
    Collections.addAll(translators, *TranslatorEntries.entries)
    sortEntries(translators)

    languageAdapter = LanguageAdapter(this, translators)

    val view = findViewById<RecyclerView>(R.id.selectlanguage_recview)
    with(view) {
      setHasFixedSize(true)
      addItemDecoration(ListDivider(context, DividerItemDecoration.VERTICAL))
      layoutManager = LinearLayoutManager(context).apply {
        orientation = RecyclerView.VERTICAL
      }
      adapter = languageAdapter
    }
  }

  override fun onBackPressed() {
    setResult(RESULT_CANCELED)
    finish()
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    when (item.itemId) {
      android.R.id.home -> {
        setResult(RESULT_CANCELED)
        finish()
        return true
      }
    }
    return super.onOptionsItemSelected(item)
  }

  override fun onRestart() {
    super.onRestart()
    // Rebinds the same sorted list; entries are not reloaded.
    languageAdapter?.notifyDataSetChanged()
  }

  override fun onResume() {
    super.onResume()
    supportActionBar?.setTitle(R.string.str_pref_selectlanguage_title)
  }

}
