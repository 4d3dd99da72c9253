/*
 * InviteTransfer states: INIT, or a Success object that carries no data.
 */
package com.mt.ui.state

sealed class InviteTransferUiState {
    object INIT : InviteTransferUiState()
    object Success : InviteTransferUiState()
}
