/*
 * Bundles the onboarding pages with the theme and button colors into one parcelable value.
 */
package com.norlebex.onboarding

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

@Parcelize
internal data class OnboardingData(
    val pages: List<@RawValue PageData>,
    val themeResId: Int,
    val buttonColor: Int,
    val buttonIconColor: Int,
) : Parcelable
