/*
 * Shows the alerts settings screen and lets the user choose a notification sound through the
 * system ringtone picker. launchRingtonePicker preselects the saved or default sound and launches
 * the picker through ringtoneLauncher, whose callback writes the picked URI to RingtoneSettings.
 * The launcher is registered in a field initializer, so it exists before the activity starts, as
 * registerForActivityResult requires.
 */
package com.melviria.ampere.settings.alert

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.melviria.ampere.R
import unnamed.AlertsSettingsFragment
import unnamed.BaseSettingsActivity
import unnamed.ErrorLogger
import unnamed.ResultConsumer
import unnamed.RingtoneSettings
import unnamed.SettingsFragment
import unnamed.ToastHelper
import unnamed.findActivity

class AlertsSettingsActivity : BaseSettingsActivity<SettingsFragment>() {

  // Stores the ringtone chosen in the system picker
  private val ringtoneLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
      ActivityResultContracts.StartActivityForResult()
  ) { result ->
    if (result.resultCode != Activity.RESULT_OK) return@registerForActivityResult
    // A RESULT_OK with no data intent is ignored, and the saved URI stays unchanged.
    val data = result.data ?: return@registerForActivityResult
    @Suppress("DEPRECATION")
    val uri = data.getParcelableExtra<Uri>(RingtoneManager.EXTRA_RINGTONE_PICKED_URI)
    // If the extra is missing the URI is null and is stored as is, so the next picker launch falls
    // back to defaultUri.
    RingtoneSettings.instance.ringtoneUri = uri
  }

  companion object {
    @JvmStatic
    fun createIntent(ctx: Context): Intent {
      return createIntent(ctx, AlertsSettingsActivity::class.java)
    }
  }

  override fun getTitle(ctx: Context): CharSequence = ctx.getText(R.string.str_pref_alerts_title)

  override fun getContentClass() = AlertsSettingsFragment::class.java

  override fun finish() {
    super.finish()
    overridePendingTransition(R.anim.my_fade_in, R.anim.my_fade_out)
  }

  fun launchRingtonePicker() {
    runCatching {
      @Suppress("DEPRECATION")
      Intent(RingtoneManager.ACTION_RINGTONE_PICKER)
        .putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_NOTIFICATION)
        .putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, true)
        .putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, false)
        .putExtra(
          RingtoneManager.EXTRA_RINGTONE_DEFAULT_URI,
          Settings.System.DEFAULT_NOTIFICATION_URI
        )
        .putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, run {
          // Preselects the saved sound, or defaultUri when none is saved.
          RingtoneSettings.instance.ringtoneUri ?: RingtoneSettings.instance.defaultUri
        })
        .let(ringtoneLauncher::launch)
    }.onFailure { throwable ->
      ErrorLogger.logError(this, throwable)
      // Every failure is logged; only a missing picker app also shows a toast, and only if an
      // activity can be found.
      if (throwable is ActivityNotFoundException) {
        val activity = findActivity() ?: return@onFailure
        ToastHelper.showToast(activity, R.string.error_ringtone_picker_missing)
      }
    }.also(ResultConsumer::consume)
  }

}
