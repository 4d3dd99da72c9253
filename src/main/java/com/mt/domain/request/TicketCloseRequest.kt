/*
 * Body for ticketClose, naming the ticket by id.
 */
package com.mt.domain.request

data class TicketCloseRequest(
    var id: Int? = null,
)
