/*
 * TicketClose states: INIT or Error, with no success state.
 */
package com.mt.ui.state

sealed class TicketCloseUiState {
    object INIT : TicketCloseUiState()
    object Error : TicketCloseUiState()
}
