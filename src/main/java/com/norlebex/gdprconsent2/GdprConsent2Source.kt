/*
 * Describes an ad source for the consent screen as string resource ids for its name, info URL and
 * privacy policy URL, plus whether buying the app is offered. It is Parcelable so it can travel
 * inside StartData.
 */
package com.norlebex.gdprconsent2

import android.os.Parcelable
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize
import com.melviria.ampere.R

@Parcelize
data class GdprConsent2Source(
    @StringRes val nameRes: Int,
    @StringRes val infoUrlRes: Int,
    @StringRes val privacyPolicyUrlRes: Int,
    val isAllowBuyingApp: Boolean,
) : Parcelable {

    companion object {
        fun getDefault(): GdprConsent2Source {
            return DEFAULT_ALLOW
        }

        /**
         * A privacyPolicyUrlRes of 0 makes the fragment leave out the privacy policy paragraph.
         */
        private val DEFAULT_ALLOW = GdprConsent2Source(
            nameRes = R.string.gdpr_consent2_default_name,
            infoUrlRes = R.string.gdpr_consent2_default_info_url,
            privacyPolicyUrlRes = 0,
            isAllowBuyingApp = true,
        )

        private val DEFAULT_DENY = GdprConsent2Source(
            nameRes = R.string.gdpr_consent2_default_name,
            infoUrlRes = R.string.gdpr_consent2_default_info_url,
            privacyPolicyUrlRes = 0,
            isAllowBuyingApp = false,
        )
    }
}
