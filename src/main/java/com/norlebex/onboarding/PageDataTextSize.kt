/*
 * Holds a text size as a float value paired with an integer unit code.
 */
package com.norlebex.onboarding

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class `OnboardingData$PageData$TextSize`(
    val size: Float,
    val unit: Int
) : Parcelable {

    override fun toString(): String = "TextSize(size=$size, unit=$unit)"
}
