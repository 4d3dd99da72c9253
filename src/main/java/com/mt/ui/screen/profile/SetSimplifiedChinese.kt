package com.mt.ui.screen.profile

import com.bumptech.glide.OooO0o_2
import java.util.Locale

internal class SetSimplifiedChinese(
    private val activity: SettingsActivity
) : () -> Unit {
    override fun invoke() = toggle()

    fun toggle() {
        if (OooO0o_2.OooO00o == null) {
            OooO0o_2.OooO00o = Locale.SIMPLIFIED_CHINESE
        }
        // The first parameter keeps its default value
        activity.toggleLanguage(locale = OooO0o_2.OooO00o)
    }
}
