/*
 * Fills a tips dialog with a note title and close-order text; its positive button runs the cancel
 * action on the activity.
 */
package com.mt.ui.screen.shop

import com.mt.R
import com.mt.ui.components.TipsDialog

class CancelOrderDialog(private val activity: OrderDetailsActivity) : (TipsDialog) -> Unit {
    override fun invoke(dialog: TipsDialog) {
        dialog.title(activity.getString(R.string.friendly_note))
        dialog.content(activity.getString(R.string.close_order_tips))
        dialog.positive { CancelOrderAction(activity)(dialog) }
    }
}
