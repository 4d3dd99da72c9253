/*
 * Click handler for a dialog button that ignores the dialog and calls placeOrder on the activity
 * it was built with.
 */
package com.mt.ui.screen.shop

import com.mt.ui.components.TipsDialog

internal class PlanConfigPlaceOrderAction(
    private val activity: PlanConfigActivity,
) : (TipsDialog) -> Unit {
    override fun invoke(dialog: TipsDialog) {
        activity.placeOrder()
    }
}
