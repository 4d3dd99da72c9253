/*
 * TicketReply states: INIT, or a Success object that carries no data.
 */
package com.mt.ui.state

sealed class TicketReplyUiState {
    object INIT : TicketReplyUiState()
    object Success : TicketReplyUiState()
}
