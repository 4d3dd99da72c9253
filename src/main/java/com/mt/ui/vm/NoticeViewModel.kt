/*
 * Maps screen intents to state changes. initUiState starts the state at INIT. For a Notice intent,
 * handleIntent runs api.notice() through requestWithFlow and copies the current state with
 * NoticeSuccess holding the list, NoticeError holding the message, or NoticeDone when the request
 * completes.
 */
package com.mt.ui.vm

import com.mt.base.BaseViewModel
import com.mt.base.IUiIntent
import com.mt.domain.repository.ApiRepository
import com.mt.ui.intent.NoticeIntent
import com.mt.ui.state.NoticeState
import com.mt.ui.state.NoticeUiState

class NoticeViewModel(private val api: ApiRepository) :
    BaseViewModel<NoticeState, NoticeIntent>() {

    override suspend fun initUiState() =
        NoticeState(noticeUiState = NoticeUiState.INIT)

    override suspend fun handleIntent(intent: IUiIntent) {
        // Intents other than Notice match no branch and change nothing.
        when (intent) {
            is NoticeIntent.Notice -> {
                requestWithFlow(
                    request = {
                        api.notice()
                    }, onSuccess = { list ->
                        sendUiState { copy(noticeUiState = NoticeUiState.NoticeSuccess(list)) }
                    }, onError = { msg ->
                        sendUiState { copy(noticeUiState = NoticeUiState.NoticeError(msg)) }
                    }, onComplete = {
                        sendUiState { copy(noticeUiState = NoticeUiState.NoticeDone) }
                    }
                )
            }
        }
    }
}
