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
                dialog = true,
                request = {
                    api.changePwd(intent.request)
                },
                success = {
                    sendUiState {
                        copy(changePwd = ChangePwdUiState.Success(it))
                    }
                }
            )
            is UserIntent.GetSubscribe -> requestWithFlow(
                request = {
                    api.getSubscribe()
                },
                success = {
                    sendUiState {
                        copy(sub = SubUiState.Success(it, intent.isStartNow))
                    }
                },
                error = {
                    sendUiState {
                        copy(sub = SubUiState.Error(it, intent.isStartNow))
                    }
                },
                done = {
                    sendUiState {
                        copy(sub = SubUiState.Done)
                    }
                }
            )
            is UserIntent.UserUpdate -> requestWithFlow(
                request = {
                    api.userUpdate(intent.request)
                },
                success = {
                    sendUiState {
                        copy(userUpdate = UserUpdateUiState.Success(it, intent.cb, intent.oldChecked))
                    }
                },
                error = {
                    sendUiState {
                        copy(userUpdate = UserUpdateUiState.Error(it, intent.cb, intent.oldChecked))
                    }
                }
            )
            is UserIntent.Info -> requestWithFlow(
                isShowLoading = true,
                request = {
                    api.userConfig()
                },
                success = {config->
                    // the account info is loaded only once the user config has arrived
                    requestWithFlow(
                        isShowLoading = true,
                        request = {
                            api.info()
                        },
                        success = {info->
                            sendUiState {
                                copy(info = InfoUiState.Success(config, info))
                            }
                        }
                    )
                }
            )
            is UserIntent.Stat -> requestWithFlow(
                isShowLoading = true,
                request = {
                    api.stat()
                },
                success = {
                    sendUiState {
                        copy(stat = StatUiState.Success(it))
                    }
                }
            )
            is UserIntent.TrafficLog -> requestWithFlow(
                request = {
                    api.trafficLog()
                },
                success = {
                    sendUiState {
                        copy(trafficLog = TrafficLogUiState.Success(it))
                    }
                },
                error = {
                    sendUiState {
                        copy(trafficLog = TrafficLogUiState.Error(it))
                    }
                },
                done = {
                    sendUiState {
                        copy(trafficLog = TrafficLogUiState.Done)
                    }
                }
            )
        }
    }

}
