/*
 * Sealed ticket-message states: INIT, Success holding a TicketMsgBean, Error holding text, and
 * Done.
 */
package com.mt.ui.state

import com.mt.domain.bean.TicketMsgBean

sealed class TicketMsgUiState {
    object INIT:TicketMsgUiState()
    data class Success(val bean: TicketMsgBean):TicketMsgUiState()
    data class Error(val msg:String):TicketMsgUiState()
    object Done:TicketMsgUiState()
}
