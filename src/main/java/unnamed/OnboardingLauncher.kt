/*
 * Builds the three onboarding pages (current, background, alerts) from string and picture
 * resources with shared text sizes. It then starts the onboarding activity with them and with the
 * language stored in preferences.
 */
package unnamed

import android.content.Context
import android.util.TypedValue
import androidx.core.content.ContextCompat
import com.melviria.ampere.R
import com.norlebex.baseutils.apputils.classes.LanguageStorage
import com.norlebex.onboarding.MyOnboardingActivity
import com.norlebex.onboarding.OnboardingData
import com.norlebex.onboarding.`OnboardingData$PageData$ByResIds`
import com.norlebex.onboarding.`OnboardingData$PageData$TextSize`

/**
 * Opens the onboarding pages of the app, in the language the user chose.
 */
object OnboardingLauncher {

    /**
     * Titles are 22sp and body text 16sp; sp units follow the user's font-size setting.
     */
    private val TITLE_SIZE = `OnboardingData$PageData$TextSize`(22f, TypedValue.COMPLEX_UNIT_SP)
    private val TEXT_SIZE = `OnboardingData$PageData$TextSize`(16f, TypedValue.COMPLEX_UNIT_SP)

    private fun page(titleResId: Int, textResId: Int, pictureResId: Int) =
        `OnboardingData$PageData$ByResIds`(titleResId, textResId, pictureResId, null, TITLE_SIZE, TEXT_SIZE)

    @JvmStatic
    fun start(ctx: Context) {
        // Theme id 0 is passed as is; the buttons use the accent colour with white icons.
        val data = OnboardingData(
            pages = listOf(
                page(R.string.onboarding_current_title, R.string.onboarding_current_text, R.drawable.onboarding_current),
                page(R.string.onboarding_background_title, R.string.onboarding_background_text, R.drawable.onboarding_background),
                page(R.string.onboarding_alerts_title, R.string.onboarding_alerts_text, R.drawable.onboarding_alerts),
            ),
            themeResId = 0,
            buttonColor = ContextCompat.getColor(ctx, R.color.Accent),
            buttonIconColor = ContextCompat.getColor(ctx, android.R.color.white),
        )
        // Passing the stored language and country lets the onboarding screen show the language
        // chosen in the app, not only the device's.
        val language = LanguageStorage(AppPreferences.getLocaleLanguage(ctx), AppPreferences.getLocaleCountry(ctx))
        ctx.startActivity(MyOnboardingActivity.newIntent(ctx, data, language))
    }
}
