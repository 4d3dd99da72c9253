/*
 * Body for ticketNew: a subject and a message.
 */
package com.mt.domain.request

data class TicketNewRequest(
    var subject: String? = null,
    var message: String? = null,
)
