package com.mt.ui.vm

import com.mt.R
import com.mt.base.BaseViewModel
import com.mt.base.IUiIntent
import com.mt.base.LoadUiIntent
import com.mt.domain.repository.ApiRepository
import com.mt.ui.intent.InviteIntent
import com.mt.ui.state.InviteFetchUiState
import com.mt.ui.state.InviteNewUiState
import com.mt.ui.state.InviteRecordUiState
import com.mt.ui.state.InviteState
import com.mt.ui.state.InviteTransferUiState
import com.mt.ui.state.InviteUserConfigUiState
import com.mt.ui.state.InviteWithdrawUiState
import com.mt.utils.getString

class InviteViewModel(
    private val api: ApiRepository,
) : BaseViewModel<InviteState, InviteIntent>() {

    override suspend fun initUiState(): InviteState = InviteState(
        userConfig = InviteUserConfigUiState.INIT,
        fetch = InviteFetchUiState.INIT,
        new = InviteNewUiState.INIT,
        record = InviteRecordUiState.INIT,
        transfer = InviteTransferUiState.INIT,
        withdraw = InviteWithdrawUiState.INIT,
    )

    override suspend fun handleIntent(intent: IUiIntent) {
        when (intent) {
            is InviteIntent.UserConfig -> requestWithFlow(
                request = {
                    api.userConfig()
                },
                onSuccess = { bean ->
                    sendUiState {
                        copy(userConfig = InviteUserConfigUiState.Success(bean))
                    }
                }
            )

            is InviteIntent.Fetch -> requestWithFlow(
                request = {
                    api.inviteFetch()
                },
                onSuccess = { bean ->
                    sendUiState {
                        copy(fetch = InviteFetchUiState.Success(bean))
                    }
                },
                onError = { message ->
                    sendUiState {
                        copy(fetch = InviteFetchUiState.Error(message))
                    }
                },
                onFinally = {
                    sendUiState {
                        copy(fetch = InviteFetchUiState.Done)
                    }
                }
            )

            is InviteIntent.New -> requestWithFlow(
                showLoading = true,
                showError = true,
                request = {
                    api.inviteNew()
                },
                onSuccess = {
                    if (it) {
                        // Reload the invite data so the new code is shown
                        sendUiIntent(InviteIntent.Fetch())
                        sendUiState {
                            copy(new = InviteNewUiState.Success)
                        }
                    } else {
                        sendLoadUiIntent(
                            LoadUiIntent.Error(
                                true,
                                getString(R.string.invite_code_new_failed)
                            )
                        )
                    }
                }
            )

            is InviteIntent.Details -> requestWithFlow(
                request = {
                    api.inviteDetails()
                },
                onSuccess = { list ->
                    sendUiState {
                        copy(record = InviteRecordUiState.Success(list))
                    }
                },
                onError = { message ->
                    sendUiState {
                        copy(record = InviteRecordUiState.Error(message))
                    }
                }
            )

            is InviteIntent.Transfer -> requestWithFlow(
                showLoading = true,
                showError = true,
                request = {
                    api.transfer(intent.request)
                },
                onSuccess = {
                    if (it) {
                        sendUiState {
                            copy(transfer = InviteTransferUiState.Success)
                        }
                    } else {
                        sendLoadUiIntent(
                            LoadUiIntent.Error(
                                true,
                                getString(R.string.transfer_failed)
                            )
                        )
                    }
                }
            )

            is InviteIntent.Withdraw -> requestWithFlow(
                showLoading = true,
                showError = true,
                request = {
                    api.withdraw(intent.request)
                },
                onSuccess = {
                    if (it) {
                        sendUiState {
                            copy(withdraw = InviteWithdrawUiState.Success)
                        }
                    } else {
                        sendLoadUiIntent(
                            LoadUiIntent.Error(
                                true,
                                getString(R.string.withdraw_failed)
                            )
                        )
                    }
                }
            )
        }
    }
}
