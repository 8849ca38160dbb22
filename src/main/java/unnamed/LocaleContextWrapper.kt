package unnamed

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

/**
 * Gives a screen's base context the chosen language.
 */
object LocaleContextWrapper {

    /** A context whose resources use the language and country; the context itself for no language. */
    @JvmStatic
    fun wrap(context: Context, languageCode: String?, countryCode: String?): Context {
        if (languageCode.isNullOrEmpty()) {
            return context
        }
        // The configuration is copied, so the given context's resources keep their locale.
        val configuration = Configuration(context.resources.configuration)
        // A null country becomes "", giving a locale with the language only.
        configuration.setLocale(Locale(languageCode, countryCode ?: ""))
        return context.createConfigurationContext(configuration)
    }
}
