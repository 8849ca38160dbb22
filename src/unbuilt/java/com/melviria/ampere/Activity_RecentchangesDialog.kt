/*
 * Shows the recent changes text, either as a sized dialog with close and don't-show-again buttons,
 * or as a full screen with a toolbar and up navigation. isDialogMode chooses the layout, and each
 * branch hides the controls of the other. The text is formatted inside a coroutine started on the
 * UI dispatcher.
 */
package com.melviria.ampere

import android.os.Bundle
import android.util.TypedValue
import android.view.MenuItem
import android.view.View

import androidx.lifecycle.lifecycleScope

import unnamed.AppPreferences
import unnamed.ClickUtils
import unnamed.CoroutineDispatchers
import unnamed.CoroutineLauncher
import unnamed.DialogWindowUtils
import unnamed.FontScaleUtils
import unnamed.RecentChangesBinding
import unnamed.RichTextFormatter
import unnamed.resolveThemeColor

/**
 * Shows the recent changes, either as a dialog or as a screen with a toolbar.
 */
class Activity_RecentchangesDialog : BaseActivity() {

    lateinit var binding: RecentChangesBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = RecentChangesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Text size
        val textSizeSp = 14.0f * FontScaleUtils.getScale(this)

        if(isDialogMode()) {
            // The window is resized only in dialog mode; the full-screen branch keeps the default
            // window size.
            DialogWindowUtils.resize(window, DialogWindowUtils.SizeLimit(600, 94), DialogWindowUtils.SizeLimit(800, 94))

            binding.btnClose.run {
                setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp)
                ClickUtils.setDebouncedClickListener(this, action = { finish() })
            }
            binding.btnDontShowAgain.run {
                setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp)
                // The preference is written before finish, so later launches can skip showing the
                // dialog.
                ClickUtils.setDebouncedClickListener(this, action = {
                    AppPreferences.setShowRecentChanges(false)
                    finish()
                })
            }

            // Hiding the toolbar here, and the buttons in the other branch, leaves exactly one set
            // of controls visible.
            binding.toolbar.visibility = View.GONE
        } else {
            setSupportActionBar(binding.toolbar)
            supportActionBar?.apply {
                setDisplayUseLogoEnabled(false)
                setDisplayHomeAsUpEnabled(true)
            }

            binding.btnClose.visibility = View.GONE
            binding.btnDontShowAgain.visibility = View.GONE
        }


        // Formatting runs in a coroutine bound to the activity lifecycle, so it is dropped if the
        // activity is destroyed first.
        CoroutineLauncher.launch(
            lifecycleScope,
            CoroutineDispatchers.ui()
        ) {
            binding.textView.apply {
                setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp)

                text = RichTextFormatter.format(
                    getString(R.string.str_recent_changes),
                    // Gray fallback when the theme has no color
                    binding.root.context.theme.resolveThemeColor() ?: 0xFF808080.toInt()
                )
            }
        }

    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The home item is the up arrow enabled in the toolbar branch; pressing it just closes
            // the screen.
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

}
