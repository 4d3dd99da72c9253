/*
 * Closed set of ticket intents; List is bare, Msg carries an integer id, and New, Reply and Close
 * wrap their request objects.
 */
package com.mt.ui.intent

import com.mt.base.IUiIntent
import com.mt.domain.request.TicketCloseRequest
import com.mt.domain.request.TicketNewRequest
import com.mt.domain.request.TicketReplyRequest

sealed class TicketIntent : IUiIntent {
    /**
     * Plain classes, so instances compare by identity.
     */
    class List : TicketIntent()
    class Msg(
        val id: Int
    ) : TicketIntent()

    class New(
        val request: TicketNewRequest
    ) : TicketIntent()

    class Reply(
        val request: TicketReplyRequest
    ) : TicketIntent()

    class Close(
        val request: TicketCloseRequest
    ) : TicketIntent()
}
