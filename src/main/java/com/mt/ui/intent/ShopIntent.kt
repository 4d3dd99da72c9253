/*
 * Closed set of shop intents; PlanList is bare, Plan selects by integer id, and the others wrap
 * request objects.
 */
package com.mt.ui.intent

import com.mt.base.IUiIntent
import com.mt.domain.request.OrderSaveRequest
import com.mt.domain.request.VerifyCouponsRequest

sealed class ShopIntent : IUiIntent {
    class PlanList : ShopIntent()
    data class Plan(val id: Int) : ShopIntent()
    data class OrderSave(val request: OrderSaveRequest) : ShopIntent()
    data class VerifyCoupons(val request: VerifyCouponsRequest) : ShopIntent()
}
