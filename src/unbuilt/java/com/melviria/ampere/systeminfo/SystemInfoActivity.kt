/*
 * Shows device system information that is read off the main thread, and lets the user reload or
 * share it. onCreate inflates the layout, enables up-navigation and starts the first load, and the
 * reload menu item starts another. loadSystemInfo runs at most one coroutine at a time in
 * lifecycleScope, tracked by loadJob. Each load fills shareText and the on-screen text. A
 * completion callback then clears loadJob so a later reload can run.
 */
package com.melviria.ampere.systeminfo

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.melviria.ampere.BaseActivity
import com.melviria.ampere.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ActivityHelper
import unnamed.ActivitySystemInfoBinding
import unnamed.ScreenUtils
import unnamed.ShareHelper
import unnamed.SystemInfoReader
import unnamed.TextUtils

class SystemInfoActivity : BaseActivity() {
    private lateinit var binding: ActivitySystemInfoBinding

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val myIntent = Intent(context, SystemInfoActivity::class.java)
            context.startActivity(myIntent)
        }
    }

    /**
     * Stays null until the first load finishes, so sharing before then does nothing.
     */
    private var shareText: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySystemInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The action bar can be absent depending on the theme, hence the null check.
        val sab = supportActionBar
        if (sab != null) {
            sab.setDisplayHomeAsUpEnabled(true)
            sab.setDisplayUseLogoEnabled(false)
        }
        loadSystemInfo()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_showsysteminfo, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_reload -> {
                loadSystemInfo()
                true
            }
            R.id.action_share -> {
                // If no load has finished yet, nothing is shared, but the item still counts as
                // handled.
                shareText?.let { text ->
                    ShareHelper.shareText(this, text, "Ampere system info", null)
                }
                true
            }
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private var loadJob: Job? = null
    /**
     * The lock makes checking and setting loadJob atomic. Without a valid activity from
     * ActivityHelper, nothing loads.
     */
    @Synchronized private fun loadSystemInfo() {
        val helper = ActivityHelper.getValidActivity(this) ?: return
        // A load is already running
        if (loadJob != null) return

        loadJob = lifecycleScope.launch {
            binding.progress.visibility = View.VISIBLE

            // With a text scale of 1.5, for example, the text becomes 15sp.
            val textSize = ScreenUtils.getTextScale(helper) * 10F
            binding.infoText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)

            // The read runs on the IO dispatcher. The coroutine then resumes on lifecycleScope's
            // main dispatcher to update the views.
            val info = withContext(Dispatchers.IO) {
                SystemInfoReader(helper).read()
            }
            shareText = TextUtils.toPlainText(info)
            binding.infoText.text = TextUtils.toColoredText(info, ContextCompat.getColor(helper, R.color.AccentDark))

            binding.progress.visibility = View.GONE
        }.also { job -> job.invokeOnCompletion(ClearLoadJobCallback()) }
    }

    /**
     * Runs when the job completes, fails or is cancelled, so loadJob always clears and reloads are
     * not blocked.
     */
    private inner class ClearLoadJobCallback : (Throwable?) -> Unit {
        override fun invoke(e: Throwable?) {
            loadJob = null
        }
    }
}
