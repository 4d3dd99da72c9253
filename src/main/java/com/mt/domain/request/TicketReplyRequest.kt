/*
 * Body for ticketReply: the ticket id and the reply text.
 */
package com.mt.domain.request

data class TicketReplyRequest(
    var id: Int? = null,
    var message: String? = null,
)
