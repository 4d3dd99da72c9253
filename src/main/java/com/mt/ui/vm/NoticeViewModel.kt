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
        NoticeState(uiState = NoticeUiState.INIT)

    override suspend fun handleIntent(intent: IUiIntent) {
        when (intent) {
            is NoticeIntent.Notice -> {
                requestWithFlow(
                    request = {
                        api.notice()
                    }, successCallback = { list ->
                        sendUiState { copy(uiState = NoticeUiState.NoticeSuccess(list)) }
                    }, failCallback = { msg ->
                        sendUiState { copy(uiState = NoticeUiState.NoticeError(msg)) }
                    }, completeCallback = {
                        sendUiState { copy(uiState = NoticeUiState.NoticeDone) }
                    }
                )
            }
        }
    }
}
