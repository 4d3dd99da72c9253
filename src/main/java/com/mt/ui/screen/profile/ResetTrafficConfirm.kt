/*
 * Runs as the positive button of the reset-traffic dialog. It sends an OrderSave intent to the
 * profile screen's shop view model for the current plan.
 */
package com.mt.ui.screen.profile

import com.google.firebase.OooO0O0_2
import com.mt.domain.request.OrderSaveRequest
import com.mt.ui.components.TipsDialog
import com.mt.ui.intent.ShopIntent

internal class ResetTrafficConfirm(private val activity: ProfileActivity) :
    (TipsDialog) -> Unit {
    override fun invoke(dialog: TipsDialog) {
        activity.mShopViewModel.sendUiIntent(
            ShopIntent.OrderSave(
                OrderSaveRequest().apply {
                    period = OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf())
                    // When mSubBean is null, plan_id is null and the request is still sent.
                    plan_id = activity.mSubBean?.plan_id
                }
            )
        )
    }
}
