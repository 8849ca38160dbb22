/*
 * Shows the end-user license text on a screen whose Up arrow closes it. onCreate sets the layout.
 * In a coroutine tied to the activity lifecycle, it then joins eight string resources into one
 * Markdown string, formats it with an accent color and puts the result into the body text view.
 */
package com.melviria.ampere.settings.showeula

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.lifecycleScope
import com.melviria.ampere.BaseActivity
import com.melviria.ampere.R
import kotlinx.coroutines.launch
import unnamed.ColorResolver
import unnamed.MarkdownFormatter

class ShowEulaActivity : BaseActivity() {
    companion object Launcher {
        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, ShowEulaActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_showeula)

        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayUseLogoEnabled(false)
        }

        // Launched in lifecycleScope, so this work is cancelled if the activity is destroyed
        // first.
        lifecycleScope.launch {
            val tvBody = findViewById<AppCompatTextView>(R.id.eulaTextBody)

            // The pre-text is bold, and each of the seven clauses becomes a bullet paragraph
            // followed by a blank line. Three trailing newlines leave space after the last clause,
            // and the accent color goes to the formatter along with the text.
            val text = MarkdownFormatter.format(
                "**${getString(R.string.eula_pre_text)}**\n\n" +
                        "● ${getString(R.string.eula_text01)}\n\n" +
                        "● ${getString(R.string.eula_text02)}\n\n" +
                        "● ${getString(R.string.eula_text03)}\n\n" +
                        "● ${getString(R.string.eula_text04)}\n\n" +
                        "● ${getString(R.string.eula_text05)}\n\n" +
                        "● ${getString(R.string.eula_text06)}\n\n" +
                        "● ${getString(R.string.eula_text07)}\n\n\n",
                ColorResolver.getColor(this@ShowEulaActivity, R.color.AccentDark)
            )
            // Safe call: findViewById returns null when the layout has no view with this id, and
            // then no text is set.
            tvBody?.text = text
        }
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
}
