/*
 * Bundles the five ticket sub-states into one immutable IUiState snapshot; change one field
 * through copy().
 */
package com.mt.ui.state

import com.mt.base.IUiState

data class TicketState(
    val ticketListUiState: TicketListUiState,
    val ticketNewUiState: TicketNewUiState,
    val ticketCloseUiState: TicketCloseUiState,
    val ticketMsgUiState: TicketMsgUiState,
    val ticketReplyUiState: TicketReplyUiState,
) : IUiState {

}
