/*
 * Bundles the plan list, plan, coupon-check and order-save states into one IUiState value.
 */
package com.mt.ui.state

import com.mt.base.IUiState

data class ShopState(
    val planListUiState: PlanListUiState,

    val planUiState: PlanUiState,
    val verifyCouponsUiState: VerifyCouponsUiState,
    val orderSaveUiState: OrderSaveUiState,
) : IUiState
