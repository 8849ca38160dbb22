/*
 * Starts the basic settings screen via createIntent; the overrides give the container base class
 * the settings_basic title and BasicSettingsFragment as content.
 */
package com.melviria.ampere.settings.basics

import android.content.Context
import android.content.Intent
import com.melviria.ampere.R
import androidx.fragment.app.Fragment
import unnamed.BasicSettingsFragment
import unnamed.FragmentContainerActivity

class BasicSettingsActivity : FragmentContainerActivity<Fragment>() {

  companion object {
    @JvmStatic
    fun createIntent(ctx: Context): Intent {
      return buildIntent(ctx, BasicSettingsActivity::class.java)
    }
  }

  override fun getTitle(ctx: Context): CharSequence = ctx.getText(R.string.settings_basic)

  override fun getFragmentClass() = BasicSettingsFragment::class.java

  override fun finish() {
    super.finish()
    // Set after super.finish() so closing fades out instead of using the default exit animation.
    overridePendingTransition(R.anim.my_fade_in, R.anim.my_fade_out)
  }

}
