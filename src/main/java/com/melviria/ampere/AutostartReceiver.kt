/*
 * Handles the boot-completed broadcast: it refreshes alert state, then starts MeasureService only
 * when start-on-boot is enabled and notifications are both allowed and switched on.
 */
package com.melviria.ampere

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.melviria.ampere.settings.Fragment_AlertsSettings
import unnamed.AppLog
import unnamed.AppPreferences

class AutostartReceiver : BroadcastReceiver() {

    /**
     * Function object that returns a fixed message, passed to AppLog.debug after the service
     * start.
     */
    private object MeasureStartLog : (Unit) -> String {
        override fun invoke(it: Unit): String {
            return "MeasureService started on boot"
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent == null || context == null) return
        AppLog.debug(javaClass.name) { "onReceive - intent.action=${intent.action}" }
        // The action is compared ignoring case, and a null action fails the match, so any other
        // broadcast stops here.
        if (!Intent.ACTION_BOOT_COMPLETED.equals(intent.action, ignoreCase = true)) return
        Fragment_AlertsSettings.refreshAlertState(context)
        // The start call below runs only when both checks pass; refreshAlertState has already run for any boot
        // broadcast.
        if (!AppPreferences.isStartOnBoot(context)) return
        // Both notification checks must hold; either one false skips the start.
        if (!(AppPreferences.isNotificationAllowed(context) && AppPreferences.isNotificationSwitchedOn(context))) return

        MeasureService.startServiceCompat(context, Intent(context, MeasureService::class.java))
        AppLog.debug(javaClass.name, MeasureStartLog(Unit))
    }
}
