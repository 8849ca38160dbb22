/*
 * Shows one of two alert dialogs depending on the battery optimization state read from
 * MyApplication: a warning with a shortcut to battery settings when the state is ON, and a restart
 * prompt when it is UNCERTAIN. Widget clicks reach handleWidgetClick, which cancels any pending
 * job and schedules the matching dialog for when the activity is next resumed, checking the state
 * again before showing. A lifecycle observer dismisses the restart dialog on pause and shows it
 * again on resume while the state stays UNCERTAIN. Showing either dialog dismisses the other, and
 * release cancels the pending job and dismisses both.
 */
package com.melviria.ampere.services

import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenResumed
import com.norlebex.baseutils.utils.MyDialogUtils2
import com.melviria.ampere.MainActivity
import com.melviria.ampere.MyApplication
import com.melviria.ampere.R
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.ActivityLauncher
import unnamed.AppPreferences
import unnamed.BatteryOptimizationStatus
import unnamed.Logger
import unnamed.SettingsNavigator

/**
 * it shows dialogs what depends on the Battery Optimization status
 * 1. When the Battery Optimization is ON, it shows a warning about the problem of ignore the Battery Optimization mode
 * 2. When the Battery Optimization changed, it shows a warning about the necessary of restart the App
 * */
class BatteryOptDialogsService {

    /**
     * Holds the single pending widget-click job; each new click cancels the previous one, so only
     * the latest click can show a dialog.
     */
    private var job: Job? = null

    /**
     * Each field is nulled by its dialog's dismiss callback or by the dismiss helpers, so null
     * means no dialog of that kind is tracked.
     */
    private var widgetDialog: AlertDialog? = null
    private var restartDialog: AlertDialog? = null


    fun release() {
        // The job is cancelled before the dialogs are dismissed, so a block already waiting for
        // resume cannot show a new dialog after release.
        job?.cancel()
        job = null
        dismissWidgetDialog()
        dismissRestartDialog()
    }

    fun dismissRestartDialog() {
        // Does nothing when no dialog is tracked; otherwise it clears the field even if the dialog
        // was already hidden.
        restartDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
            restartDialog = null
        }
    }

    fun dismissWidgetDialog() {
        widgetDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
            widgetDialog = null
        }
    }

    private fun readBatteryOptState(): BatteryOptimizationStatus.State =
        MyApplication.batteryOptimization().state()

    fun handleWidgetClick(activity: MainActivity, intentAction: String?, debugString: String) {
        // Any other action, including null, returns without touching the job or the dialogs.
        if ("com.example.ampere.action.WIDGET_CLICK" != intentAction) return

        // States other than UNCERTAIN and ON reach the empty else branch and show nothing.
        when (readBatteryOptState()) {
            BatteryOptimizationStatus.State.UNCERTAIN -> {
                Logger.log(this) { buildLogMessage("handleIntent", debugString, "Battery Optimization: UNCERTAIN ==> show the RestartNeeded dialog") }
                job?.cancel()
                job =  activity.launchWhenResumed(Dispatchers.Main) {
                    // The state is read again after resuming because it may have changed while the
                    // activity was paused; if it became ON in the meantime, this block shows
                    // nothing.
                    if (readBatteryOptState() == BatteryOptimizationStatus.State.UNCERTAIN) {
                        showRestartNeededDialog(activity, debugString)
                    }
                }
            }
            BatteryOptimizationStatus.State.ON -> {
                Logger.log(this) { buildLogMessage("handleIntent", debugString, "Battery Optimization: ON ==> show the WidgetBattOpt dialog") }
                job?.cancel()
                job = activity.launchWhenResumed(Dispatchers.Main) {
                    if (readBatteryOptState() == BatteryOptimizationStatus.State.ON) {
                        showWidgetBatOptDialog(activity, debugString)
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Dismisses the restart dialog on pause and shows it again on resume while the state is UNCERTAIN.
     * */
    fun registerLifecycleObserver(activity: MainActivity) {
        val lifecycleObserver = object: DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                // Dismissing first matters: showRestartNeededDialog returns early while a restart
                // dialog is still showing, so without it no new dialog would be created here.
                dismissRestartDialog()
                if (BatteryOptimizationStatus.State.UNCERTAIN == readBatteryOptState()) {
                    showRestartNeededDialog(activity, "lifecycleObserver.onResume")
                }
            }
            override fun onPause(owner: LifecycleOwner) {
                dismissRestartDialog()
            }
            override fun onDestroy(owner: LifecycleOwner) {
                // Removing the observer on destroy keeps a destroyed activity from holding it.
                activity.lifecycle.removeObserver(this)
            }
        }
        activity.lifecycle.addObserver(lifecycleObserver)
    }

    /**
     * Executes a block when the [Activity] is resumed.
     *
     * The execution will be cancelled automatically when the [Activity] is destroyed.
     *
     * */
    private fun AppCompatActivity.launchWhenResumed(
        context: CoroutineContext = EmptyCoroutineContext,
        start: CoroutineStart = CoroutineStart.DEFAULT,
        block: suspend CoroutineScope.() -> Unit
    ): Job {
        // lifecycleScope cancels the coroutine when the activity is destroyed, and whenResumed
        // runs the block only while the lifecycle is at least RESUMED.
        return lifecycleScope.launch(context, start) {
            whenResumed { block() }
        }
    }

    private fun buildLogMessage(place: String, debugString: String, message: String) =
        "BatteryOptDialogsService.$place [$debugString]: $message"

    private fun showRestartNeededDialog(ctx: Context, debugString: String) {
        // This guard stops a second restart dialog from stacking when the resume observer and a
        // widget-click job both try to show one.
        if (restartDialog?.isShowing == true) return

        Logger.log(this) { buildLogMessage("showRestartNeededDialog", debugString, "Battery Optimization: UNCERTAIN ==> show the RestartNeeded dialog") }
        // The widget warning is dismissed first, so the two dialogs never appear on top of each
        // other.
        dismissWidgetDialog()
        // The positive button starts MainActivity again, and the dismiss callback clears the field
        // so a later call can show the dialog again.
        restartDialog = MyDialogUtils2.showDialogFromResIds(ctx,
            messageId = R.string.alert_batteryoptimization_changed_message,
            titleId = R.string.alert_batteryoptimization_changed_title,
            positiveBtnTxtId = R.string.alert_batteryoptimization_changed_button_positive,
            negativeBtnTxtId = R.string.alert_batteryoptimization_changed_button_negative,
            themeResId = if (AppPreferences.isDarkTheme(ctx)) R.style.ThemeDialogAlert_dark else R.style.ThemeDialogAlert_light,
            iconResId = R.drawable.ic_widget_warning_batteryoptim,
            onPositiveBlock = { ActivityLauncher.start(ctx, MainActivity::class.java) },
            onDismissedBlock = { restartDialog = null }
        )
    }

    private fun showWidgetBatOptDialog(activity: MainActivity, debugString: String) {
        // This guard stops repeated widget clicks from opening a second copy of the warning.
        if (widgetDialog?.isShowing == true) return

        Logger.log(this) { buildLogMessage("showWidgetBatOptDialog", debugString, "Battery Optimization: ON ==> show the WidgetBattOpt dialog") }
        dismissRestartDialog()
        // The positive button opens the battery settings through SettingsNavigator; any earlier
        // restart dialog was dismissed just before this.
        widgetDialog = MyDialogUtils2.showDialogFromResIds(activity,
            messageId = R.string.intentalert_widget_batteryoptimization_message,
            titleId = R.string.intentalert_widget_batteryoptimization_title,
            positiveBtnTxtId = R.string.intentalert_widget_batteryoptimization_button_positive,
            negativeBtnTxtId = R.string.intentalert_widget_batteryoptimization_button_negative,
            themeResId = if (AppPreferences.isDarkTheme(activity)) R.style.ThemeDialogAlert_dark else R.style.ThemeDialogAlert_light,
            iconResId = R.drawable.ic_widget_warning_batteryoptim,
            onPositiveBlock = { SettingsNavigator.openBatterySettings(activity) },
            onDismissedBlock = { widgetDialog = null }
        )
    }
}
