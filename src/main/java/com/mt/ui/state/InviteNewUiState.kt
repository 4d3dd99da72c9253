/*
 * InviteNew states: INIT, or a Success object that carries no data.
 */
package com.mt.ui.state

sealed class InviteNewUiState {
    object INIT : InviteNewUiState()
    object Success : InviteNewUiState()
}
