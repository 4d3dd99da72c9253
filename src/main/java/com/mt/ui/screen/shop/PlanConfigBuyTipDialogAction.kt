/*
 * Fills a TipsDialog with the configured buy tip's title and content, and makes its positive
 * button place the order on the given PlanConfigActivity.
 */
package com.mt.ui.screen.shop

import com.mt.domain.bean.MtConfigBean
import com.mt.ui.components.TipsDialog

internal class PlanConfigBuyTipDialogAction(
    private val buyTip: MtConfigBean.BuyTipBean,
    private val activity: PlanConfigActivity,
) : (TipsDialog) -> Unit {
    override fun invoke(dialog: TipsDialog) {
        dialog.title(buyTip.title)
        dialog.content(buyTip.content)
        dialog.positive(
            click = PlanConfigPlaceOrderAction(activity),
        )
    }
}
