/*
 * Holds an uptime as separate counts in which each unit counts the whole duration. toString
 * reduces hours, minutes and seconds to the remainder within the next larger unit. For example,
 * days 2 and hours 50 print as "2 days, 2 hours", and millis is not printed.
 */
package com.norlebex.baseutils.kotlin.classes

import android.os.Parcelable
import androidx.annotation.IntRange
import kotlinx.parcelize.Parcelize

@Parcelize
data class UptimeData(@IntRange(from = 0) val millis: Long,
                      @IntRange(from = 0) val seconds: Int,
                      @IntRange(from = 0) val minutes: Int,
                      @IntRange(from = 0) val hours: Int,
                      @IntRange(from = 0) val days: Int) : Parcelable {

    override fun toString(): String {
        val hoursModulo = hours % 24
        val minutesModulo = minutes % 60
        val secondsModulo = seconds % 60

        return "$days days, $hoursModulo hours, $minutesModulo minutes, $secondsModulo seconds"
    }
}
