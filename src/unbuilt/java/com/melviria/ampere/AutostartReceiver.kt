package com.melviria.ampere

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import unnamed.bk
import unnamed.cf
import unnamed.ld
import unnamed.z0

class AutostartReceiver : BroadcastReceiver() {

    private object MeasureStartLog : (Unit) -> String {
        override fun invoke(it: Unit): String {
            return "MeasureService started on boot"
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent == null || context == null) return
        cf.a(this) { "onReceive - intent.action=${intent.action}" }
        // Other broadcasts are ignored; the action match is case-insensitive, and a null action
        // never matches.
        if (!Intent.ACTION_BOOT_COMPLETED.equals(intent.action, ignoreCase = true)) return
        z0.d(context)
        // The start call below runs only when both checks pass; z0.d has already run for any boot
        // broadcast.
        if (!bk.a.x()) return
        if (!bk.a.s()) return

        ld.a.c(context)
        cf.a(this, MeasureStartLog)
    }
}
