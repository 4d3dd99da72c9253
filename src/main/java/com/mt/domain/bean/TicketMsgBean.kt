/*
 * A single ticket from ticketMsg(id) with its messages, each a MessageBean carrying is_me, the
 * text and a timestamp.
 */
package com.mt.domain.bean

data class TicketMsgBean(
    val id: Int? = null,
    val subject: String? = null,
    val status: Int? = 0,
    val message: List<MessageBean>? = null,
) {
    data class MessageBean(
        val is_me: Boolean? = false,
        val message: String? = null,
        val created_at: Long? = null,
    )
}
