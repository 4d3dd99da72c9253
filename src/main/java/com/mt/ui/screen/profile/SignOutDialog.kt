/*
 * Fills the sign-out dialog with a notice title and message. No button text is given here, and the
 * positive button runs SignOutConfirm.
 */
package com.mt.ui.screen.profile

import com.mt.R
import com.mt.ui.components.TipsDialog

internal class SignOutDialog(private val activity: ProfileActivity) : (TipsDialog) -> Unit {
    override fun invoke(dialog: TipsDialog) {
        dialog.title(activity.getString(R.string.friendly_note))
        dialog.content(activity.getString(R.string.sign_out_tips))
        dialog.positive(click = SignOutConfirm(activity))
    }
}
