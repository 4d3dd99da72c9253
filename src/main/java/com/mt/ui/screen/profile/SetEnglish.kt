package com.mt.ui.screen.profile

import com.bumptech.glide.OooO0o_2
import java.util.Locale

internal class SetEnglish(
    private val activity: SettingsActivity
) : () -> Unit {
    override fun invoke() = toggle()

    fun toggle() {
        if (OooO0o_2.OooO0O0 == null) {
            OooO0o_2.OooO0O0 = Locale.ENGLISH
        }
        // The first parameter keeps its default value
        activity.toggleLanguage(locale = OooO0o_2.OooO0O0)
    }
}
