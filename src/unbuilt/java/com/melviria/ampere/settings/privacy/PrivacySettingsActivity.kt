/*
 * Privacy settings screen that gives the generic SettingsBaseActivity its title text and
 * PrivacySettingsFragment as the fragment class. Its own intent factory delegates to the base
 * class, and closing the screen uses fade animations.
 */
package com.melviria.ampere.settings.privacy

import android.content.Context
import android.content.Intent
import com.melviria.ampere.R
import unnamed.PrivacySettingsFragment
import unnamed.SettingsBaseActivity
import unnamed.SettingsFragment

class PrivacySettingsActivity : SettingsBaseActivity<SettingsFragment>() {

    companion object {
        @JvmStatic
        fun createIntent(ctx: Context) : Intent {
            return SettingsBaseActivity.createIntent(ctx, PrivacySettingsActivity::class.java)
        }
    }

    override fun getTitle(ctx: Context): CharSequence {
        return (ctx.getText(R.string.str_pref_privacy_settings_title))
    }

    override val fragmentClass: Class<out SettingsFragment>
        get() = PrivacySettingsFragment::class.java

    override fun finish() {
        super.finish()
        // Runs after super.finish() so that this fade pair replaces the default exit transition
        // when the screen closes.
        overridePendingTransition(R.anim.my_fade_in, R.anim.my_fade_out);
    }

}
