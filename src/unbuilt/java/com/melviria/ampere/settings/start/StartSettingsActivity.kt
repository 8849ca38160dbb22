/*
 * Shows the settings start list and returns a result to the activity that started it. Up and Back
 * both finish with RESULT_CANCELED. The adapter's pro button callback finishes with RESULT_OK and
 * a pro_button_clicked extra. onStart closes the screen unless pro is unlocked or consent is
 * given, and onRestart rebinds the list.
 */
package com.melviria.ampere.settings.start

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melviria.ampere.BaseActivity
import com.melviria.ampere.R
import unnamed.ConsentManager
import unnamed.ProPurchaseManager
import unnamed.SettingsItemDecoration
import unnamed.SettingsStartAdapter

class StartSettingsActivity : BaseActivity() {
    companion object Launcher {
        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, StartSettingsActivity::class.java)
        }
    }

    /**
     * Kept so that onRestart can refresh the list; it stays null until onCreate sets it.
     */
    private var adapter: SettingsStartAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_settings_start)

        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayUseLogoEnabled(false)
        }

        val rv = findViewById<RecyclerView>(R.id.settingsstart_recview)

        rv.setHasFixedSize(true)
        rv.addItemDecoration(SettingsItemDecoration(rv.context, 1))
        rv.layoutManager = LinearLayoutManager(rv.context).also { it.orientation = RecyclerView.VERTICAL }
        // The method reference is the adapter's callback, and calling it ends this activity with a
        // result.
        val newAdapter = SettingsStartAdapter(::proButtonClicked)
        rv.adapter = newAdapter
        adapter = newAdapter
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                setResult(Activity.RESULT_CANCELED)
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * super is not called, so the RESULT_CANCELED set here is the result the caller receives.
     */
    override fun onBackPressed() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    override fun onStart() {
        super.onStart()

        // Checked on every start, so returning from the background runs the check again.
        val consentResult = ConsentManager.consentResult()
        val isProUnlocked = ProPurchaseManager.isProUnlocked

        // Settings stay open only for pro users or when the consent is valid
        if (isProUnlocked || consentResult.isConsentGiven()) {
            return
        }

        finish()
    }

    override fun onResume() {
        super.onResume()

        supportActionBar?.setTitle(R.string.settings)
    }

    override fun onRestart() {
        super.onRestart()

        // All rows rebind after another activity is closed, so any state they show that changed
        // meanwhile appears.
        adapter?.notifyDataSetChanged()
    }

    private fun proButtonClicked() {
        val intent = Intent()
        intent.putExtra("pro_button_clicked", true)

        setResult(Activity.RESULT_OK, intent)
        finish()
    }
}
