/*
 * Callable that switches the settings activity's language to Simplified Chinese.
 */
package com.mt.ui.screen.profile

import java.util.Locale

internal class SetSimplifiedChinese(
    private val activity: SettingsActivity
) : () -> Unit {
    override fun invoke() = toggle()

    fun toggle() {
        // The shared locale is created only on first use, so every later call reuses that
        // instance.
        if (SettingsLocales.simplifiedChinese == null) {
            SettingsLocales.simplifiedChinese = Locale.SIMPLIFIED_CHINESE
        }
        // The first parameter keeps its default value
        activity.toggleLanguage(locale = SettingsLocales.simplifiedChinese)
    }
}
