/*
 * Decides which alert dialog to show when the main activity receives a widget-click intent, and
 * shows the restart dialog again on resume. handleIntent picks a dialog from the battery
 * optimization state and the widget permission checks, cancels any pending launch, and schedules
 * the dialog for when the activity is resumed. observeLifecycle attaches an observer that
 * dismisses the restart dialog on pause and shows it again on resume while the state is UNCERTAIN.
 * The dialog callbacks and dispose all go through updateDialogs, which dismisses both dialogs.
 */
package com.melviria.ampere.services.alertdialog

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import com.melviria.ampere.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import unnamed.ActivityRestarter
import unnamed.BatteryOptimization
import unnamed.BatteryRepository
import unnamed.DebugLog
import unnamed.RestartNeededDialog
import unnamed.WidgetGrantPermissionsDialog
import unnamed.WidgetPermissionsScreen

class AlertDialogsService() {
    /**
     * Each dialog's callback is updateDialogs, so whenever either dialog invokes it, both dialogs
     * are dismissed.
     */
    private val restartNeededDialog = RestartNeededDialog { updateDialogs() }
    private val widgetPermissionsDialog = WidgetGrantPermissionsDialog { updateDialogs() }

    /**
     * Pending launch from handleIntent; it is replaced on each handled intent, so at most one
     * scheduled dialog waits.
     */
    private var job: Job? = null

    private enum class DialogType { RESTART_NEEDED_DIALOG, WIDGET_GRANT_PERMISSIONS_DIALOG }

    fun dispose() {
        job?.cancel()
        job = null
        updateDialogs()
    }

    private fun updateDialogs() {
        restartNeededDialog.dismiss()
        widgetPermissionsDialog.dismiss()
    }

    /**
     * Computed getter: the repository is queried on every access, so the when in handleIntent may
     * read the state twice.
     */
    private val optimizationState get() = batteryRepository.getOptimizationState()

    private val batteryRepository get() = BatteryRepository.Companion.getInstance()


    fun handleIntent(activity: MainActivity, intentAction: String?, debugString: String) {
        if ("com.example.ampere.action.WIDGET_CLICK" != intentAction) {
            return
        }

        // Branch order matters: UNCERTAIN wins over everything else. For example, state OFF with
        // basic but not all permissions reaches the fourth branch and picks the permissions
        // dialog. If nothing is missing, the method returns before touching the existing job.
        val neededDialogType = when {
            optimizationState == BatteryOptimization.State.UNCERTAIN -> DialogType.RESTART_NEEDED_DIALOG
            optimizationState == BatteryOptimization.State.ON -> DialogType.WIDGET_GRANT_PERMISSIONS_DIALOG
            batteryRepository.hasBasicWidgetPermissions().not() -> DialogType.WIDGET_GRANT_PERMISSIONS_DIALOG
            batteryRepository.hasAllWidgetPermissions().not() -> DialogType.WIDGET_GRANT_PERMISSIONS_DIALOG
            else -> return
        }

        // Cancelled before replacing, so an older launch still waiting for RESUMED cannot show a
        // second dialog.
        job?.cancel()

        job = when (neededDialogType) {
            DialogType.RESTART_NEEDED_DIALOG -> {
                DebugLog.log(this) { formatMessage("handleIntent", debugString, "Battery Optimization: UNCERTAIN ==> show the RestartNeeded dialog") }
                activity.launchWhenResumed(Dispatchers.Main) { showRestartNeededDialog(activity, debugString) }
            }

            DialogType.WIDGET_GRANT_PERMISSIONS_DIALOG -> {
                DebugLog.log(this) { formatMessage("handleIntent", debugString, "open WidgetGrantPermissions Dialog") }
                activity.launchWhenResumed(Dispatchers.Main) { showWidgetPermissionsDialog(activity, debugString) }
            }
        }
    }

    fun observeLifecycle(activity: MainActivity) {
        val lifecycleObserver = object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                activity.lifecycle.removeObserver(this)
            }

            override fun onPause(owner: LifecycleOwner) {
                restartNeededDialog.dismiss()
            }

            override fun onResume(owner: LifecycleOwner) {
                // Dismissed first so a resume while the state is UNCERTAIN does not stack a second
                // restart dialog.
                restartNeededDialog.dismiss()
                if (BatteryOptimization.State.UNCERTAIN == optimizationState) {
                    showRestartNeededDialog(activity, "lifecycleObserver.onResume")
                }
            }
        }
        activity.lifecycle.addObserver(lifecycleObserver)
    }

    // Runs the block once the activity is at least RESUMED
    private fun AppCompatActivity.launchWhenResumed(context: CoroutineContext, block: () -> Unit): Job {
        // The job lives in lifecycleScope, so it is cancelled when the activity is destroyed.
        // withResumed suspends until the RESUMED state and then runs the block.
        return lifecycleScope.launch(context) {
            withResumed { block() }
        }
    }


    private fun formatMessage(place: String, debugString: String, str: String): String {
        // For example, ("handleIntent", "abc", "x") gives "AlertDialogsService.handleIntent [abc]:
        // x".
        return "AlertDialogsService.$place [$debugString]: $str"
    }

    fun showRestartNeededDialog(ctx: Context, debugString: String) {
        // The displayInBackground lambda restarts MainActivity through ActivityRestarter using the
        // given context.
        restartNeededDialog.show(
            ctx,
            debugString,
            displayInBackground = { ActivityRestarter.restart(ctx, MainActivity::class.java) },
        )
    }

    private fun showWidgetPermissionsDialog(act: MainActivity, debugString: String) {
        // The displayInBackground lambda opens the widget permissions screen from this activity.
        widgetPermissionsDialog.show(
            act,
            debugString,
            displayInBackground = { WidgetPermissionsScreen.Companion.open(act) },
        )
    }

}
