/*
 * Builds a cancel request carrying the activity's trade number and sends it to the activity's view
 * model as a cancel intent.
 */
package com.mt.ui.screen.shop

import com.mt.domain.request.OrderCancelRequest
import com.mt.ui.components.TipsDialog
import com.mt.ui.intent.OrderIntent

class CancelOrderAction(private val activity: OrderDetailsActivity) : (TipsDialog) -> Unit {
    override fun invoke(dialog: TipsDialog) {
        val cancelRequest = OrderCancelRequest()
        cancelRequest.trade_no = activity.mTradeNo
        activity.mViewModel.sendUiIntent(OrderIntent.Cancel(cancelRequest))
    }
}
