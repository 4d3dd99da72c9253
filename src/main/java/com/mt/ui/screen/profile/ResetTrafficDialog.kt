/*
 * Fills the reset-traffic tips dialog with a title, a message and a confirm button. That button's
 * click runs ResetTrafficConfirm against the same activity.
 */
package com.mt.ui.screen.profile

import com.mt.R
import com.mt.ui.components.TipsDialog

internal class ResetTrafficDialog(private val activity: ProfileActivity) :
    (TipsDialog) -> Unit {
    override fun invoke(dialog: TipsDialog) {
        dialog.title(activity.getString(R.string.reset_traffic_tips_title))
        dialog.content(activity.getString(R.string.reset_traffic_tips_content))
        dialog.positive(
            text = activity.getString(R.string.confirm),
            click = ResetTrafficConfirm(activity)
        )

    }
}
