/*
 * Lists the entries of the settings start screen. Each constant holds its icon, title, optional
 * summary and color resources, plus a pro-only flag. open maps each constant to the screen it
 * starts: onboarding goes through OnboardingLauncher, and every other entry goes through
 * ActivityNavigator with a launcher intent. Constants are Parcelable by name, so one can travel in
 * a Bundle or Intent and come back as the same singleton.
 */
package com.melviria.ampere.settings.start

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.norlebex.moreapps.MoreAppsActivity
import com.melviria.ampere.R
import com.melviria.ampere.settings.about.AboutActivity
import com.melviria.ampere.settings.alert.AlertsSettingsActivity
import com.melviria.ampere.settings.basics.BasicSettingsActivity
import com.melviria.ampere.settings.notifications.NotificationSettingsActivity
import com.melviria.ampere.settings.privacy.PrivacySettingsActivity
import com.melviria.ampere.settings.showeula.ShowEulaActivity
import com.melviria.ampere.settings.showtranslators.ShowTranslatorsActivity
import com.melviria.ampere.settings.socialnetworks.SocialNetworksActivity
import unnamed.ActivityNavigator
import unnamed.OnboardingLauncher

/**
 * summaryRes defaults to 0 and isProOnly to false; only PREF_NOTIFICATION and PREF_ALERTS set
 * isProOnly to true. Because summaryRes has a default and comes before colorRes, most entries pass
 * colorRes by name.
 */
enum class SettinsConfigEnum(val iconRes: Int, val titleRes: Int, @StringRes val summaryRes: Int = 0, @ColorRes val colorRes: Int, val isProOnly: Boolean = false) : Parcelable {
    PREF_BASIC(R.drawable.ic_cellphone_android_white_48dp, R.string.settings_basic, colorRes = R.color.AccentDischargingDark),
    PREF_PRIVACY(R.drawable.ic_lock_white_48dp, R.string.str_pref_privacy_settings_title, colorRes = R.color.AccentDischargingDark),
    PREF_NOTIFICATION(R.drawable.ic_message_processing_white_48dp, R.string.settings_notification, colorRes = R.color.AccentDischargingDark, isProOnly = true),
    /**
     * Summary and color are positional here, so they must stay in constructor order.
     */
    PREF_ALERTS(R.drawable.ic_alert_octagon_48dp, R.string.str_pref_alerts_title, R.string.str_pref_alerts_summary, R.color.AccentDischargingDark, isProOnly = true),
    ONBOARDING(R.drawable.ic_onboarding_white_48dp, R.string.onboarding_settings_title, R.string.onboarding_settings_summary, R.color.AccentDark),
    NEWS(R.drawable.ic_newspaper_white_48dp, R.string.social_title, colorRes = R.color.AccentDark),
    MOREAPPS(R.drawable.ic_tooltip_white_48dp, R.string.str_pref_moreapps_title, R.string.str_pref_moreapps_summary, colorRes = R.color.AccentDark),
    LICENSE(R.drawable.ic_license_white_48dp, R.string.str_pref_eula_title, R.string.str_pref_eula_summary, colorRes = R.color.AccentChargingDark),
    TRANSLATORS(R.drawable.ic_account_multiple_white_48dp, R.string.str_pref_translators_title, R.string.str_pref_translators_summary, colorRes = R.color.AccentChargingDark),
    ABOUT(R.drawable.ic_information_white_48dp, R.string.str_pref_about, colorRes = R.color.AccentChargingDark);

    companion object CREATOR : Parcelable.Creator<SettinsConfigEnum> {
        override fun createFromParcel(parcel: Parcel): SettinsConfigEnum {
            // A null from readString throws through the !!, and a name no constant has makes
            // valueOf throw IllegalArgumentException. Renaming a constant therefore breaks reading
            // parcels written under the old name.
            return SettinsConfigEnum.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<SettinsConfigEnum?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only the constant name is written; createFromParcel turns it back into the constant with
        // valueOf.
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        // Nothing written holds a file descriptor, so no contents flags are reported.
        return 0
    }

    fun open(ctx: Context) {
        when (this) {
            PREF_BASIC -> ActivityNavigator.launch(
                ctx,
                BasicSettingsActivity.createIntent(ctx)
            )
            PREF_PRIVACY -> ActivityNavigator.launch(
                ctx,
                PrivacySettingsActivity.createIntent(ctx)
            )
            PREF_NOTIFICATION -> ActivityNavigator.launch(
                ctx,
                NotificationSettingsActivity.createIntent(ctx)
            )
            PREF_ALERTS -> ActivityNavigator.launch(
                ctx,
                AlertsSettingsActivity.createIntent(ctx)
            )
            // Onboarding is started through its own launcher rather than with an intent built
            // here.
            ONBOARDING -> {
                OnboardingLauncher.start(ctx)
            }
            NEWS -> ActivityNavigator.launch(
                ctx,
                SocialNetworksActivity.createIntent(ctx)
            )
            MOREAPPS -> {
                // The is_tablet boolean resource is read from the current configuration. It is
                // passed to MoreAppsActivity together with a fixed int array, both unchanged.
                val isTablet = ctx.resources.getBoolean(R.bool.is_tablet)
                ActivityNavigator.launch(
                    ctx,
                    MoreAppsActivity.createIntent(
                        ctx,
                        isTablet,
                        intArrayOf(2, 8, 5, 1, 3, 6, 4, 7)
                    )
                )
            }
            LICENSE -> ActivityNavigator.launch(
                ctx,
                ShowEulaActivity.createIntent(ctx)
            )
            TRANSLATORS -> ActivityNavigator.launch(
                ctx,
                ShowTranslatorsActivity.createIntent(ctx)
            )
            ABOUT -> ActivityNavigator.launch(
                ctx, AboutActivity.createIntent(ctx)
            )
        }
    }
}
