/*
 * Coupon verification state: INIT until a result arrives, then Success holding the CouponsBean.
 */
package com.mt.ui.state

import com.mt.domain.bean.CouponsBean

sealed class VerifyCouponsUiState {
    object INIT : VerifyCouponsUiState()
    data class Success(
        val bean: CouponsBean
    ) : VerifyCouponsUiState()

}
