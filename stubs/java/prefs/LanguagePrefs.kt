// Stands in for MultiLanguages' language preferences: the language the user chose, kept in SharedPreferences.
package prefs

import android.content.Context
import java.util.Locale

object LanguagePrefs {
    private const val KEY = "language"

    private fun prefs(context: Context) = context.getSharedPreferences("language_setting", Context.MODE_PRIVATE)

    /** True while no language is chosen: the app follows the system. */
    fun isSystemLanguage(context: Context): Boolean = getAppLanguage(context) == null

    fun getAppLanguage(context: Context): Locale? = prefs(context).getString(KEY, null)?.let(Locale::forLanguageTag)

    /** Saves [locale] as the app's language; null goes back to following the system. */
    fun setAppLanguage(context: Context, locale: Locale?) {
        prefs(context).edit().apply { if (locale == null) remove(KEY) else putString(KEY, locale.toLanguageTag()) }.commit()
    }
}
