/*
 * Payment-list states: initial, or success holding the loaded payment beans.
 */
package com.mt.ui.state

import com.mt.domain.bean.PaymentBean

sealed class PaymentListUiState {
    object INIT : PaymentListUiState()
    data class Success(val list : List<PaymentBean>) : PaymentListUiState()
}
