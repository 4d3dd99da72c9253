/*
 * Sign-out action: hands the user to the login screen through ActivityManager.toLogin, passing
 * false as its second argument.
 */
package com.mt.ui.screen.profile

import com.mt.ui.components.TipsDialog
import com.mt.utils.ActivityManager

internal class SignOutConfirm(private val activity: ProfileActivity) : (TipsDialog) -> Unit {
    override fun invoke(dialog: TipsDialog) {
        ActivityManager.toLogin(activity, false)
    }
}
