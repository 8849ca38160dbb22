/*
 * Lists social network entries in a vertical RecyclerView under an action bar with an Up arrow.
 * onCreate builds the list once, onResume sets the title each time the screen comes back to the
 * foreground, and Up just finishes the activity.
 */
package com.melviria.ampere.settings.socialnetworks

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melviria.ampere.BaseActivity
import com.melviria.ampere.R
import unnamed.SettingsItemDecoration
import unnamed.SocialNetworksAdapter

class SocialNetworksActivity : BaseActivity() {
    companion object Launcher {
        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, SocialNetworksActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_socialnetworks)

        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayUseLogoEnabled(false)
        }

        val rv = findViewById<RecyclerView>(R.id.socialnetworks_recview)

        // A fixed size lets the RecyclerView skip re-measuring itself when the adapter contents
        // change.
        rv.setHasFixedSize(true)
        rv.addItemDecoration(SettingsItemDecoration(rv.context, 1))
        rv.layoutManager = LinearLayoutManager(rv.context).also {
            it.orientation = RecyclerView.VERTICAL
        }
        // The adapter is created with no arguments, so the rows it shows are not supplied by this
        // activity.
        rv.adapter = SocialNetworksAdapter()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Respond to home button - just close the activity if tapped
                finish()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Set here rather than in onCreate, so the title is applied again whenever the activity
        // resumes.
        supportActionBar?.setTitle(R.string.social_title)
    }
}
