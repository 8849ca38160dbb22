/*
 * Resolves an onboarding page's text or title to a Spanned: kind 0 loads the text and any other
 * kind loads the title. Strings come either from resources through the context or directly from
 * the page data, then pass through TextMarkupTags.evaluateAt with the page index.
 */
package unnamed

import android.content.Context
import android.text.Spanned
import com.norlebex.onboarding.PageData
import com.norlebex.onboarding.`OnboardingData$PageData$ByResIds`
import com.norlebex.onboarding.`OnboardingData$PageData$ByStrings`
import kotlinx.coroutines.CoroutineScope

class PageTextLoader(
    private val pageData: PageData,
    private val context: Context,
    private val pageIndex: Int,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Spanned? {
    override suspend fun invoke(scope: CoroutineScope): Spanned? = when (kind.toInt()) {
        0 -> loadText()
        else -> loadTitle()
    }

    private suspend fun loadText(): Spanned? {
        // Only the two page data subtypes are handled; any other subtype throws
        // NoWhenBranchMatchedException.
        val textString = when (pageData) {
            is `OnboardingData$PageData$ByResIds` -> context.getString(pageData.textRes)
            is `OnboardingData$PageData$ByStrings` -> pageData.text
            else -> throw NoWhenBranchMatchedException()
        }

        // A null result passes the cast, but a non-null result that is not Spanned throws
        // ClassCastException.
        return TextMarkupTags.evaluateAt(textString, pageIndex) as Spanned?
    }

    private suspend fun loadTitle(): Spanned? {
        val textString = when (pageData) {
            is `OnboardingData$PageData$ByResIds` -> context.getString(pageData.titleRes)
            is `OnboardingData$PageData$ByStrings` -> pageData.title
            else -> throw NoWhenBranchMatchedException()
        }

        return TextMarkupTags.evaluateAt(textString, pageIndex) as Spanned?
    }
}
