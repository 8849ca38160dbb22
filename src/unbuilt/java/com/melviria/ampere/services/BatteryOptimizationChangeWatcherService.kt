/*
 * Compares the current battery optimization state with the one read when this object was created,
 * logging each change and showing a warning dialog while the two differ. observeLifecycle ties
 * this to a MainActivity: each resume re-checks the state, and each pause closes the dialog. The
 * alertDialog field is shared by all paths and holds at most one dialog at a time.
 */
package com.melviria.ampere.services

import android.content.Context

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.norlebex.baseutils.utils.MyDialogUtils2
import com.melviria.ampere.MainActivity
import com.melviria.ampere.MyApplication
import com.melviria.ampere.R

import unnamed.ActivityStarter
import unnamed.Logger
import unnamed.PowerStateHelper
import unnamed.ThemeSettings

class BatteryOptimizationChangeWatcherService {

    /**
     * Read once at construction. Every later check is measured against this value, not against the
     * previous reading.
     */
    private val optimizedAtStart = getPowerState().isBatteryOptimized()
    private var alertDialog: AlertDialog? = null
    private var lastOptimized = optimizedAtStart


    private fun getPowerState(): PowerStateHelper = MyApplication.getPowerStateHelper()

    private fun showAlert(ctx: Context) {
        if (alertDialog != null) {
            return
        }
        // The positive button opens MainActivity. The close callback clears the field so that a
        // later showAlert can open a new dialog.
        alertDialog = MyDialogUtils2.showAlertDialog(ctx, R.string.alert_batteryoptimization_changed_message, R.string.alert_batteryoptimization_changed_title, R.string.alert_batteryoptimization_changed_button_positive, R.string.alert_batteryoptimization_changed_button_negative, style = if (ThemeSettings.instance.isDarkTheme()) R.style.ThemeDialogAlert_dark else R.style.ThemeDialogAlert_light, icon = R.drawable.ic_widget_warning_batteryoptim, onPositiveCallback = {
            ActivityStarter.start(
                    ctx, MainActivity::class.java
            )
        }, onCloseCallback = { alertDialog = null })
    }

    private fun dismissAlert() {
        alertDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
        // Cleared even when the dialog was not showing, so showAlert is never blocked by a stale
        // reference.
        alertDialog = null
    }

    private fun checkStatusChange(ctx: Context) {
        val powerNow = getPowerState().isBatteryOptimized()
        if (lastOptimized != powerNow) {
            // the texts are built before logging so a deferred log message still shows the old state
            val oldState = if (lastOptimized) "on" else "off"
            val newState = if (powerNow) "on" else "off"
            val startState = if (optimizedAtStart) "on" else "off"
            Logger.log(
                    this
            ) { "Battery Optimization's status changed: $oldState --> $newState (status on app start: $startState)" }
        }
        lastOptimized = powerNow
        // Any earlier dialog is closed first. For example, if the state was on at start and is off
        // now, a dialog is shown; once it is back on, none is shown.
        dismissAlert()
        if (optimizedAtStart != powerNow) {
            showAlert(ctx)
        }
    }

    fun observeLifecycle(activity: MainActivity) {
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                checkStatusChange(activity)
            }

            override fun onPause(owner: LifecycleOwner) {
                dismissAlert()
            }

            override fun onDestroy(owner: LifecycleOwner) {
                // Removes the observer so the destroyed activity's lifecycle keeps no reference to
                // it.
                activity.lifecycle.removeObserver(this)
            }
        })
    }

    fun hideAlert() {
        dismissAlert()
    }

    fun wasOptimizedAtStart(): Boolean = optimizedAtStart

}
