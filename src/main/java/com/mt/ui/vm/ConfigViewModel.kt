package com.mt.ui.vm

import com.mt.base.BaseViewModel
import com.mt.base.IUiIntent
import com.mt.data.local.ConfigHelper
import com.mt.data.local.UserHelper
import com.mt.domain.bean.ConfigBean
import com.mt.domain.bean.VersionBean
import com.mt.domain.repository.ApiRepository
import com.mt.ui.intent.ConfigIntent
import com.mt.ui.state.ConfigState
import com.mt.ui.state.ConfigUiState
import com.mt.ui.state.VersionUiState

class ConfigViewModel(private val api: ApiRepository) : BaseViewModel<ConfigState, ConfigIntent>() {

    override suspend fun initUiState() = ConfigState(
        config = ConfigUiState.INIT,
        version = VersionUiState.INIT
    )

    override suspend fun handleIntent(intent: IUiIntent) {
        if (intent is ConfigIntent.Config) {
            requestWithFlow(request = { api.config() }, onOK = {
                ConfigHelper.appUrl(it.app_url)
                sendUiState { toSuccessState(it, this) }
            }, onFailed = { sendUiState { toErrorState(it, this) } }, showLoading = intent.showLoading)
        } else if (intent is ConfigIntent.Version) {
            requestWithFlow(request = { api.version(UserHelper.token) }, onOK = {
                sendUiState { toVersionState(it, intent, this) }
            }, showLoading = intent.showTips, showTips = intent.showTips)
        }
    }

    private fun toSuccessState(it: ConfigBean, state: ConfigState): ConfigState =
        state.copy(config = ConfigUiState.ConfigSuccess(it))

    private fun toVersionState(it: VersionBean, intent: IUiIntent, state: ConfigState): ConfigState {
        return state.copy(
            version = VersionUiState.Success(
                it,
                showTips = (intent as ConfigIntent.Version).showTips
            )
        )
    }

    private fun toErrorState(str: String, state: ConfigState): ConfigState {
        return state.copy(config = ConfigUiState.ConfigError(str))
    }
}
