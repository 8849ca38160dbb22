/*
 * A settings container screen whose content is the translators fragment, which the base class gets
 * from getFragmentClass. Pro status comes from a public flag that starts false and is not set in
 * this class.
 */
package com.melviria.ampere.settings.showtranslators

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.melviria.ampere.R
import unnamed.IntentFactory
import unnamed.SettingsContainerActivity
import unnamed.TranslatorsFragment

class ShowTranslatorsActivity : SettingsContainerActivity() {
    companion object Launcher {
        @JvmStatic
        fun createIntent(ctx: Context): Intent = IntentFactory.create(
            ctx,
            ShowTranslatorsActivity::class.java
        )
    }

    var proUnlocked = false

    override fun getFragmentClass(): Class<out Fragment> {
        return TranslatorsFragment::class.java
    }

    override fun finish() {
        super.finish()
        // Called right after super.finish, so this fade pair replaces the default exit transition.
        overridePendingTransition(R.anim.my_fade_in, R.anim.my_fade_out)
    }

    override fun isProUnlocked(): Boolean {
        return proUnlocked
    }
}
