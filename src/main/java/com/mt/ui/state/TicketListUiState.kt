/*
 * Ticket list states: INIT, Success with a list of tickets, Error with a message, or Done carrying
 * no data.
 */
package com.mt.ui.state

import com.mt.domain.bean.TicketBean

sealed class TicketListUiState {
    data class Success(val list: List<TicketBean>) : TicketListUiState()
    data class Error(val msg: String) : TicketListUiState()
    object Done : TicketListUiState()
    object INIT : TicketListUiState()
}
