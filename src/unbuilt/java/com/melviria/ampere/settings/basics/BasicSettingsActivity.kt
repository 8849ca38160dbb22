package com.melviria.ampere.settings.basics

import android.content.Context
import android.content.Intent
import com.melviria.ampere.R
import unnamed.BaseSettingsActivity
import unnamed.BasicSettingsFragment
import unnamed.SettingsFragment

/**
 * Settings screen whose content is BasicSettingsFragment, titled from settings_basic.
 */
class BasicSettingsActivity : BaseSettingsActivity<SettingsFragment>() {

  companion object {
    @JvmStatic
    fun createIntent(ctx: Context): Intent {
      return createIntent(ctx, BasicSettingsActivity::class.java)
    }
  }

  override fun getTitle(ctx: Context): CharSequence = ctx.getText(R.string.settings_basic)

  override fun getContentClass() = BasicSettingsFragment::class.java

  override fun finish() {
    super.finish()
    // Runs after super.finish() so this close fades instead of using the default exit animation.
    overridePendingTransition(R.anim.my_fade_in, R.anim.my_fade_out)
  }

}
