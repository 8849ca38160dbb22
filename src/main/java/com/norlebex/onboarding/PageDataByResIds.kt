/*
 * Describes one onboarding page whose title and text come from resource IDs, together with the
 * picture, the optional highlight color and the two text sizes.
 */
package com.norlebex.onboarding

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import unnamed.PageMetrics

@Parcelize
data class `OnboardingData$PageData$ByResIds`(
    val titleResId: Int,
    val textResId: Int,
    override val pictureResId: Int,
    override val textHighlightColor: Int?,
    override val titleTextSize: `OnboardingData$PageData$TextSize`,
    override val textTextSize: `OnboardingData$PageData$TextSize`
) : PageData(), PageMetrics, Parcelable {

    /**
     * Prints the short name ByResIds instead of the full backticked class name.
     */
    override fun toString(): String =
        "ByResIds(titleResId=$titleResId, textResId=$textResId, pictureResId=$pictureResId, " +
            "textHighlightColor=$textHighlightColor, titleTextSize=$titleTextSize, textTextSize=$textTextSize)"
}
