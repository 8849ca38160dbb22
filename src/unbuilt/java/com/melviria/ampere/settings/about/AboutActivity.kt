package com.melviria.ampere.settings.about

import android.content.Context
import android.content.Intent
import com.melviria.ampere.R
import unnamed.AboutFragment
import unnamed.BaseSettingsActivity
import unnamed.SettingsFragment

/**
 * Settings screen whose content is AboutFragment, titled from str_pref_about.
 */
class AboutActivity : BaseSettingsActivity<SettingsFragment>() {

  companion object {
    @JvmStatic
    fun createIntent(ctx: Context): Intent {
      return createIntent(ctx, AboutActivity::class.java)
    }
  }

  override fun getTitle(ctx: Context): CharSequence = ctx.getText(R.string.str_pref_about)

  override fun getContentClass() = AboutFragment::class.java

  override fun finish() {
    super.finish()
    // The transition is set after super.finish() so it replaces the default exit animation with a
    // fade for this close.
    overridePendingTransition(R.anim.my_fade_in, R.anim.my_fade_out)
  }

}
