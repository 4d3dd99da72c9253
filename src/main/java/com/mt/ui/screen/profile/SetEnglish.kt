/*
 * Callable that switches the settings activity's language to English.
 */
package com.mt.ui.screen.profile

import java.util.Locale

internal class SetEnglish(
    private val activity: SettingsActivity
) : () -> Unit {
    override fun invoke() = toggle()

    fun toggle() {
        // The shared locale is created only on first use, so later calls reuse the same instance.
        if (SettingsLocales.english == null) {
            SettingsLocales.english = Locale.ENGLISH
        }
        // The first parameter keeps its default value
        activity.toggleLanguage(locale = SettingsLocales.english)
    }
}
