package com.norlebex.baseutils.apputils.classes

import android.content.Context

/**
 * The language (and country) a library screen shows in, handed over in the library's own
 * preferences file; null codes follow the device.
 */
data class LanguageStorage(
    val languageCode: String? = null,
    val countryCode: String? = null,
) {

    /**
     * putString with null removes the key, so saving a null language makes load return null rather
     * than a storage with null codes.
     */
    fun save(context: Context) {
        preferences(context).edit()
            .putString(KEY_LANGUAGE, languageCode)
            .putString(KEY_COUNTRY, countryCode)
            .apply()
    }

    companion object {
        private const val PREFERENCES_NAME = "language_storage"
        private const val KEY_LANGUAGE = "language"
        private const val KEY_COUNTRY = "country"

        private fun preferences(context: Context) = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

        /** The language saved last, or null when none was saved. */
        @JvmStatic
        fun load(context: Context): LanguageStorage? {
            val preferences = preferences(context)
            // Only the language key decides. A country saved without a language is ignored.
            if (!preferences.contains(KEY_LANGUAGE)) {
                return null
            }
            return LanguageStorage(preferences.getString(KEY_LANGUAGE, null), preferences.getString(KEY_COUNTRY, null))
        }
    }
}
