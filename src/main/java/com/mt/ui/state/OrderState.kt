/*
 * Groups five order sub-states into one IUiState snapshot, so data class copy() can replace a
 * single part.
 */
package com.mt.ui.state

import com.mt.base.IUiState

data class OrderState(val detailsUiState: DetailsUiState, val paymentListUiState: PaymentListUiState, val cancelUiState: CancelUiState, val listUiState: ListUiState, val checkoutUiState: CheckoutUiState) : IUiState
