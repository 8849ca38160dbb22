/*
 * Starts the about screen via createIntent and, through its overrides, gives the container base
 * class the fragment class and title it shows.
 */
package com.melviria.ampere.settings.about

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.melviria.ampere.R
import unnamed.AboutSettingsFragment
import unnamed.FragmentContainerActivity

/**
 * Settings screen whose content is AboutSettingsFragment, titled from str_pref_about.
 */
class AboutActivity : FragmentContainerActivity<Fragment>() {

  companion object {
    @JvmStatic
    fun createIntent(ctx: Context): Intent {
      return buildIntent(ctx, AboutActivity::class.java)
    }
  }

  override fun getTitle(ctx: Context): CharSequence = ctx.getText(R.string.str_pref_about)

  override fun getFragmentClass() = AboutSettingsFragment::class.java

  override fun finish() {
    super.finish()
    // Runs after super.finish() so this fade pair replaces the default exit animation when the
    // screen closes.
    overridePendingTransition(R.anim.my_fade_in, R.anim.my_fade_out)
  }

}
