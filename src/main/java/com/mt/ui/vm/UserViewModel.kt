/*
 * Turns user intents into ApiRepository calls and stores each result in one UserState, which holds
 * a separate sub-state for each kind of request. handleIntent picks the request by intent type.
 * Each callback rewrites only its own field through copy and leaves the other fields as they were.
 * The Info intent chains two requests, user config first and then account info, and stores both
 * results in one state. Intent fields such as isStartNow, cbId and oldChecked are passed into the
 * resulting state unchanged.
 */
package com.mt.ui.vm

import com.mt.base.BaseViewModel
import com.mt.base.IUiIntent
import com.mt.domain.repository.ApiRepository
import com.mt.ui.intent.UserIntent
import com.mt.ui.state.ChangePwdUiState
import com.mt.ui.state.InfoUiState
import com.mt.ui.state.StatUiState
import com.mt.ui.state.SubUiState
import com.mt.ui.state.TrafficLogUiState
import com.mt.ui.state.UserState
import com.mt.ui.state.UserUpdateUiState

class UserViewModel(private val api: ApiRepository) : BaseViewModel<UserState, UserIntent>() {

    /**
     * The starting state, with every slot INIT until a matching intent is handled.
     */
    override suspend fun initUiState(): UserState {
        return UserState(
            SubUiState.INIT,
            InfoUiState.INIT,
            StatUiState.INIT,
            TrafficLogUiState.INIT,
            UserUpdateUiState.INIT,
            ChangePwdUiState.INIT
        )
    }

    override suspend fun handleIntent(intent: IUiIntent) {
        when (intent) {
            is UserIntent.ChangePwd -> requestWithFlow(
                showLoading = true,
                request = {
                    api.changePwd(intent.request)
                },
                onSuccess = {
                    sendUiState {
                        // No onError is passed for this intent, so changePwdUiState is only
                        // written here, on success.
                        copy(changePwdUiState = ChangePwdUiState.Success(it))
                    }
                }
            )
            is UserIntent.GetSubscribe -> requestWithFlow(
                request = {
                    api.getSubscribe()
                },
                onSuccess = {
                    sendUiState {
                        // isStartNow goes into both Success and Error, so the observer gets it
                        // whichever way the request ends.
                        copy(subUiState = SubUiState.Success(it, intent.isStartNow))
                    }
                },
                onError = {
                    sendUiState {
                        copy(subUiState = SubUiState.Error(it, intent.isStartNow))
                    }
                },
                onComplete = {
                    sendUiState {
                        // Writing Done replaces any Success or Error value that the callbacks
                        // above put in subUiState.
                        copy(subUiState = SubUiState.Done)
                    }
                }
            )
            is UserIntent.UserUpdate -> requestWithFlow(
                request = {
                    api.userUpdate(intent.request)
                },
                onSuccess = {
                    sendUiState {
                        // cbId and oldChecked go into both outcomes, so the result can be matched
                        // to the item and its previous checked value.
                        copy(userUpdateUiState = UserUpdateUiState.Success(it, intent.cbId, intent.oldChecked))
                    }
                },
                onError = {
                    sendUiState {
                        copy(userUpdateUiState = UserUpdateUiState.Error(it, intent.cbId, intent.oldChecked))
                    }
                }
            )
            is UserIntent.Info -> requestWithFlow(
                showLoading = true,
                request = {
                    api.userConfig()
                },
                onSuccess = {config->
                    // the account info is loaded only once the user config has arrived
                    requestWithFlow(
                        showLoading = true,
                        request = {
                            api.info()
                        },
                        onSuccess = {info->
                            sendUiState {
                                // config is captured from the outer success callback, so both
                                // results arrive together; if info fails, infoUiState is not
                                // written, since no onError is given.
                                copy(infoUiState = InfoUiState.Success(config, info))
                            }
                        }
                    )
                }
            )
            is UserIntent.Stat -> requestWithFlow(
                showLoading = true,
                request = {
                    api.stat()
                },
                onSuccess = {
                    sendUiState {
                        // Like ChangePwd, only success writes statUiState.
                        copy(statUiState = StatUiState.Success(it))
                    }
                }
            )
            is UserIntent.TrafficLog -> requestWithFlow(
                request = {
                    api.trafficLog()
                },
                onSuccess = {
                    sendUiState {
                        copy(trafficLogUiState = TrafficLogUiState.Success(it))
                    }
                },
                onError = {
                    sendUiState {
                        // Same Success, Error and Done pattern as GetSubscribe, without an extra
                        // intent field.
                        copy(trafficLogUiState = TrafficLogUiState.Error(it))
                    }
                },
                onComplete = {
                    sendUiState {
                        // Done replaces any earlier Success or Error in trafficLogUiState.
                        copy(trafficLogUiState = TrafficLogUiState.Done)
                    }
                }
            )
        }
    }

}
