/*
 * TicketNew states: INIT, or a Success object that carries no data.
 */
package com.mt.ui.state

sealed class TicketNewUiState {
    object INIT : TicketNewUiState()
    object Success : TicketNewUiState()
}
