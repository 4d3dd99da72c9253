/*
 * Drives the ticket screens by turning each TicketIntent into one ApiRepository call made through
 * requestWithFlow, then writing the outcome into the matching part of a single TicketState. The
 * five sub-states are replaced with copy, so updating one leaves the others as they were. List and
 * Msg are reads: their data, error message and completion all go into state. New, Close and Reply
 * are writes: they pass showError and showLoading as true and treat a false result as a failure.
 * Close and Reply then dispatch further intents to refresh what they changed.
 */
package com.mt.ui.vm

import com.mt.R
import com.mt.base.BaseViewModel
import com.mt.base.IUiIntent
import com.mt.base.LoadUiIntent
import com.mt.domain.repository.ApiRepository
import com.mt.ui.intent.TicketIntent
import com.mt.ui.state.TicketCloseUiState
import com.mt.ui.state.TicketListUiState
import com.mt.ui.state.TicketMsgUiState
import com.mt.ui.state.TicketNewUiState
import com.mt.ui.state.TicketReplyUiState
import com.mt.ui.state.TicketState
import com.mt.utils.getString

/**
 * The repository is supplied through the constructor, and TicketState and TicketIntent fill
 * BaseViewModel's type parameters.
 */
class TicketViewModel(
    private val api: ApiRepository
) : BaseViewModel<TicketState, TicketIntent>() {

    /**
     * Every sub-state starts at INIT, so the UI can tell "not requested yet" apart from Success,
     * Error or Done.
     */
    override suspend fun initUiState(): TicketState = TicketState(
        ticketListUiState = TicketListUiState.INIT,
        ticketNewUiState = TicketNewUiState.INIT,
        ticketCloseUiState = TicketCloseUiState.INIT,
        ticketMsgUiState = TicketMsgUiState.INIT,
        ticketReplyUiState = TicketReplyUiState.INIT
    )

    /**
     * Intents that match no branch fall into the empty else and are ignored.
     */
    override suspend fun handleIntent(intent: IUiIntent) {
        when (intent) {
            is TicketIntent.List -> {
                // The Success, Error and Done values here all go into ticketListUiState alone.
                requestWithFlow(
                    request = { api.ticketList() },
                    onSuccess = { list ->
                        sendUiState { copy(ticketListUiState = TicketListUiState.Success(list)) }
                    },
                    onError = { msg ->
                        sendUiState { copy(ticketListUiState = TicketListUiState.Error(msg)) }
                    },
                    onComplete = {
                        sendUiState { copy(ticketListUiState = TicketListUiState.Done) }
                    })
            }

            is TicketIntent.New -> {
                requestWithFlow(
                    showError = true,
                    showLoading = true,
                    request = { api.ticketNew(intent.request) },
                    onSuccess = {
                        if (it) {
                            // The API answers with a Boolean, so true marks the ticket as created.
                            sendUiState { copy(ticketNewUiState = TicketNewUiState.Success) }
                        } else {
                            // A false result is not raised as an error, so it is reported here
                            // with a localized message, and ticketNewUiState is left unchanged.
                            sendLoadUiIntent(
                                LoadUiIntent.Error(
                                    true,
                                    getString(R.string.ticket_submission_failed)
                                )
                            )
                        }
                    }
                )
            }

            is TicketIntent.Close -> {
                requestWithFlow(
                    showError = true,
                    showLoading = true,
                    request = { api.ticketClose(intent.request) },
                    onSuccess = {
                        if (it) {
                            // A successful close does not touch ticketCloseUiState; it dispatches
                            // List instead, so the refreshed list arrives through
                            // ticketListUiState.
                            sendUiIntent(TicketIntent.List())
                        } else {
                            // Only the false case is recorded in ticketCloseUiState.
                            sendUiState { copy(ticketCloseUiState = TicketCloseUiState.Error) }
                        }
                    }
                )
            }

            is TicketIntent.Msg -> {
                // This follows the same pattern as List, keyed by intent.id and writing only
                // ticketMsgUiState.
                requestWithFlow(
                    request = { api.ticketMsg(intent.id) },
                    onSuccess = { bean ->
                        sendUiState { copy(ticketMsgUiState = TicketMsgUiState.Success(bean)) }
                    },
                    onError = { msg ->
                        sendUiState { copy(ticketMsgUiState = TicketMsgUiState.Error(msg)) }
                    },
                    onComplete = {
                        sendUiState { copy(ticketMsgUiState = TicketMsgUiState.Done) }
                    })
            }

            is TicketIntent.Reply -> {
                // If the reply request has a null id, the reload below asks for messages of id 0.
                requestWithFlow(
                    showError = true,
                    showLoading = true,
                    request = { api.ticketReply(intent.request) },
                    onSuccess = {
                        if (it) {
                            // Reload the ticket's messages after a successful reply
                            sendUiIntent(TicketIntent.Msg(intent.request.id ?: 0))
                            // Success is sent after the Msg intent has been dispatched.
                            sendUiState { copy(ticketReplyUiState = TicketReplyUiState.Success) }
                        } else {
                            // A false result gets the same error path as New, with the
                            // reply-specific message.
                            sendLoadUiIntent(
                                LoadUiIntent.Error(
                                    true,
                                    getString(R.string.ticket_reply_failed)
                                )
                            )
                        }
                    }
                )
            }

            else -> {

            }
        }
    }

}
