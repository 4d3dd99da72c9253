/*
 * Turns invite-screen intents into repository calls and writes each outcome into its own field of
 * a single InviteState. handleIntent matches the intent type, runs the call through
 * requestWithFlow, and in each callback copies the current state with one field replaced, so the
 * other sub-states keep their last values. The new-code, transfer and withdraw paths treat a false
 * result as failure and send a LoadUiIntent.Error with a localized message instead of changing
 * state. A successful new code also queues a Fetch intent to reload the invite data.
 */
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

    /**
     * Every sub-state starts at its INIT value, so observers can tell a field that was never
     * requested from one holding a result.
     */
    override suspend fun initUiState(): InviteState = InviteState(
        inviteUserConfigUiState = InviteUserConfigUiState.INIT,
        inviteFetchUiState = InviteFetchUiState.INIT,
        inviteNewUiState = InviteNewUiState.INIT,
        inviteRecordUiState = InviteRecordUiState.INIT,
        inviteTransferUiState = InviteTransferUiState.INIT,
        inviteWithdrawUiState = InviteWithdrawUiState.INIT,
    )

    override suspend fun handleIntent(intent: IUiIntent) {
        // Used as a statement, this when skips any intent that matches no branch, sending no
        // request for it.
        when (intent) {
            is InviteIntent.UserConfig -> requestWithFlow(
                request = {
                    api.userConfig()
                },
                onSuccess = { bean ->
                    sendUiState {
                        // User config passes no onError or onComplete here, so this class moves
                        // its field only from INIT to Success.
                        copy(inviteUserConfigUiState = InviteUserConfigUiState.Success(bean))
                    }
                }
            )

            is InviteIntent.Fetch -> requestWithFlow(
                request = {
                    api.inviteFetch()
                },
                onSuccess = { bean ->
                    sendUiState {
                        // Fetch is the only request here given all three callbacks.
                        copy(inviteFetchUiState = InviteFetchUiState.Success(bean))
                    }
                },
                onError = { message ->
                    sendUiState {
                        copy(inviteFetchUiState = InviteFetchUiState.Error(message))
                    }
                },
                onComplete = {
                    sendUiState {
                        // onComplete sets the fetch field to Done.
                        copy(inviteFetchUiState = InviteFetchUiState.Done)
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
                        // The reload is sent before Success is set; its result goes to
                        // inviteFetchUiState, not to inviteNewUiState.
                        sendUiState {
                            copy(inviteNewUiState = InviteNewUiState.Success)
                        }
                    } else {
                        // A false result is reported as a load error with the
                        // invite_code_new_failed text, and inviteNewUiState keeps its previous
                        // value.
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
                        // Details has no onComplete, so in this class its field ends at Success or
                        // Error.
                        copy(inviteRecordUiState = InviteRecordUiState.Success(list))
                    }
                },
                onError = { message ->
                    sendUiState {
                        copy(inviteRecordUiState = InviteRecordUiState.Error(message))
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
                        // Transfer passes intent.request to the repository unchanged and publishes
                        // Success only when the result is true.
                        sendUiState {
                            copy(inviteTransferUiState = InviteTransferUiState.Success)
                        }
                    } else {
                        // A false transfer result becomes a load error with the transfer_failed
                        // text, and the transfer field stays as it was.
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
                            // Withdraw follows the same true and false split as transfer, writing
                            // only inviteWithdrawUiState on success.
                            copy(inviteWithdrawUiState = InviteWithdrawUiState.Success)
                        }
                    } else {
                        // A false withdraw result is shown through the load error channel with the
                        // withdraw_failed text rather than as a state change.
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
