/*
 * Shows a colorized system-info report with menu actions to go back, rebuild it or share the plain
 * text. onCreate sets up the view and calls loadSystemInfo. That method launches at most one
 * coroutine at a time in the lifecycle scope, and the job reference clears itself on completion so
 * a later reload can run. The uncolored text is cached in infoText for the share action.
 */
package com.melviria.ampere.systeminfo

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem

import androidx.lifecycle.lifecycleScope

import com.melviria.ampere.R

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import unnamed.ActivityHelper
import unnamed.ActivityShowsysteminfoBinding
import unnamed.BaseActivity
import unnamed.ColorHelper
import unnamed.ShareHelper
import unnamed.SystemInfoBuilder
import unnamed.TextFormatter
import unnamed.TextSizeHelper
import unnamed.um

class Activity_ShowSystemInfo: BaseActivity() {
    private lateinit var binding: ActivityShowsysteminfoBinding
    /**
     * Non-null while a load runs, and cleared by the completion handler so loadSystemInfo can
     * start another.
     */
    private var loadJob: Job? = null
    /**
     * Plain report from the last build. It stays null until the first build returns, and until
     * then sharing does nothing.
     */
    private var infoText: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityShowsysteminfoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayUseLogoEnabled(false)
        }
        loadSystemInfo()
    }

    private fun loadSystemInfo() {
        // The lock guards the check-then-set of loadJob so two calls cannot both see null and
        // launch two loads.
        synchronized(this) {
            // Returns without loading when ActivityHelper yields null. Otherwise f serves as the
            // Context for every helper below.
            val f = ActivityHelper.validActivityOrNull(this@Activity_ShowSystemInfo) ?: return
            if (loadJob == null) {
                loadJob = lifecycleScope.launch {
                    // Show progress bar
                    binding.showsysteminfoProgressBar.setVisibility(0)
                    // Set font size from the scale factor
                    val sizeMultiplier = TextSizeHelper.getTextScale(f)
                    // The base size of 10sp is scaled by the factor from TextSizeHelper, so a
                    // factor of 1.2 gives 12sp.
                    binding.showsysteminfoTextview.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10 * sizeMultiplier)
                    // Load text
                    binding.showsysteminfoTextview.setText(withContext(um.b()) {
                        val text = SystemInfoBuilder(f).build()
                        // Keeps the uncolored text so sharing sends it without the coloring.
                        infoText = text
                        TextFormatter.colorize(text, ColorHelper.getColor(f, R.color.AccentDark))
                    })
                    // Hide progress bar
                    binding.showsysteminfoProgressBar.setVisibility(8)
                }.apply {
                    invokeOnCompletion {
                        // This runs after success, failure or cancellation, so an unfinished load
                        // never blocks later reloads.
                        loadJob = null
                    }
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_showsysteminfo, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home   -> {
                finish()
                true
            }
            R.id.action_reload  -> {
                // Does nothing while a load is still running, because loadJob is then non-null.
                loadSystemInfo(); true
            }
            R.id.action_share   -> {
                // Skipped before the first build finishes, yet the item still counts as handled.
                infoText?.let {
                    ShareHelper.shareText(this, it, "Ampere system info", null)
                }
                true
            }
            else                -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, Activity_ShowSystemInfo::class.java))
        }
    }
}
