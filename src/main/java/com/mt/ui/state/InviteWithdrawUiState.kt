/*
 * InviteWithdraw states: INIT, or a Success object that carries no data.
 */
package com.mt.ui.state

sealed class InviteWithdrawUiState {
    object INIT : InviteWithdrawUiState()
    object Success : InviteWithdrawUiState()
}
