package unnamed

import com.norlebex.onboarding.`OnboardingData$PageData$TextSize`

/**
 * The look of an onboarding page: its picture, the colour of highlighted text, and the text sizes.
 */
interface PageMetrics {
    /**
     * Id of the page's picture, paired with the text sizes below.
     */
    val pictureResId: Int
    /**
     * Nullable, so a page may give no highlight colour; callers must handle null.
     */
    val textHighlightColor: Int?
    val titleTextSize: `OnboardingData$PageData$TextSize`
    val textTextSize: `OnboardingData$PageData$TextSize`
}
