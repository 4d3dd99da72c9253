/*
 * One support ticket in the list that ticketList returns.
 */
package com.mt.domain.bean

data class TicketBean(
    val id: Int? = null,
    val subject: String? = null,
    val status: Int? = 0,//0 开启, 1 关闭
    val reply_status: Int? = 0,//0 已回复, 1 待回复
    val created_at: Long? = null,
)
