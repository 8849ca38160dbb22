/*
 * Hosts MoreAppsFragment for a set of app ids inside a single-container layout. Callers build the
 * launching intent with createIntent, which stores a landscape flag and an optional id array as
 * extras. onCreate reads those extras back, falling back to defaults when they are missing, and
 * then places the fragment in the container. The Up button closes the screen.
 */
package com.norlebex.moreapps

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.melviria.ampere.R
import unnamed.MoreAppsData

@SuppressLint("Registered", "InconsistentOverloads")
class MoreAppsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Get & Handle incoming extras
        val extras = intent.extras
        // Landscape stays enabled unless the caller explicitly passed false, since a missing
        // bundle or key both yield true.
        val enableLandscape = extras?.getBoolean(KEY_ENABLE_LANDSCAPE, true) ?: true
        // A null or empty array both fall back to the default ids, so intArrayOf() shows the same
        // apps as passing nothing.
        val appsToDisplay = extras?.getIntArray(KEY_APPS_TO_DISPLAY)?.takeIf { it.isNotEmpty() }
                ?: MoreAppsData.DEFAULT_APP_IDS

        // Set Orientation if enabled
        if (enableLandscape) requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR

        // Set content view
        setContentView(R.layout.activity_fragment_container)

        // Setup ActionBar if available
        supportActionBar?.run {
            // The Up arrow shown here is handled by the home branch of onOptionsItemSelected.
            setDisplayHomeAsUpEnabled(true)
            setDisplayUseLogoEnabled(false)
        }

        // Create fragment
        val appsFragment = MoreAppsFragment.newInstance(appsToDisplay)

        // Execute a transaction, replacing any existing fragment
        // with this one inside the frame.
        supportFragmentManager
                .beginTransaction()
                .replace(R.id.container, appsFragment)
                .commit()
    }

    /**
     * Returns true once the home item has finished the activity, so the event stops there.
     */
    override fun onOptionsItemSelected(item: MenuItem) = when {
        // Up/home button selected
        item.itemId == android.R.id.home -> {
            finish()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        supportActionBar?.setTitle(R.string.dialog_moreapps_title)
    }

    companion object {
        /**
         * These keys are shared by createIntent and onCreate; both sides must use the same
         * strings.
         */
        private const val KEY_ENABLE_LANDSCAPE = "keyEnableLandscape"
        private const val KEY_APPS_TO_DISPLAY = "keyAppsToDisplay"

        /**
         * Default initialization to create an intent to start this activity.
         */
        @JvmOverloads
        @JvmStatic
        fun createIntent(
                context: Context,
                enableLandscape: Boolean = true,
                appsToDisplay: IntArray? = null): Intent {

            val extras = Bundle().apply {
                putBoolean(KEY_ENABLE_LANDSCAPE, enableLandscape)
                // Empty arrays are left out, matching the fallback in onCreate.
                if (appsToDisplay != null && appsToDisplay.isNotEmpty())
                    putIntArray(KEY_APPS_TO_DISPLAY, appsToDisplay)
            }
            // setClass makes the intent explicit, targeting this activity within the caller's
            // package.
            return Intent().putExtras(extras).setClass(context, MoreAppsActivity::class.java)
        }

    }
}
