/*
 * Order-save states: initial, or success carrying the resulting trade number.
 */
package com.mt.ui.state

sealed class OrderSaveUiState {
    object INIT : OrderSaveUiState()
    data class Success(val tradeNo : String) : OrderSaveUiState()
}
