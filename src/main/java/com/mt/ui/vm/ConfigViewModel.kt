/*
 * Turns config and version intents into state updates: handleIntent runs the matching repository
 * call through requestWithFlow, and each callback copies the current ConfigState, replacing only
 * the config part or only the version part so the other keeps its last value. Both parts start at
 * INIT.
 */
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
        configUiState = ConfigUiState.INIT,
        versionUiState = VersionUiState.INIT
    )

    override suspend fun handleIntent(intent: IUiIntent) {
        if (intent is ConfigIntent.Config) {
            // it.app_url goes to ConfigHelper before the ConfigSuccess state is sent.
            requestWithFlow(request = { api.config() }, onSuccess = {
                ConfigHelper.appUrl(it.app_url)
                sendUiState { toSuccessState(it, this) }
            }, onError = { sendUiState { toErrorState(it, this) } }, showLoading = intent.showLoading)
        } else if (intent is ConfigIntent.Version) {
            // showTips drives both the loading and the error display, and no onError is given, so
            // a failed version check leaves versionUiState as it was.
            requestWithFlow(request = { api.version(UserHelper.token) }, onSuccess = {
                sendUiState { toVersionState(it, intent, this) }
            }, showLoading = intent.showTips, showError = intent.showTips)
        }
    }

    private fun toSuccessState(config: ConfigBean, state: ConfigState): ConfigState =
        state.copy(configUiState = ConfigUiState.ConfigSuccess(config))

    /**
     * The result carries the same showTips flag the request used.
     */
    private fun toVersionState(version: VersionBean, intent: ConfigIntent.Version, state: ConfigState): ConfigState {
        return state.copy(
            versionUiState = VersionUiState.Success(
                version,
                showTips = intent.showTips
            )
        )
    }

    /**
     * Only configUiState takes the error message.
     */
    private fun toErrorState(msg: String, state: ConfigState): ConfigState {
        return state.copy(configUiState = ConfigUiState.ConfigError(msg))
    }
}
