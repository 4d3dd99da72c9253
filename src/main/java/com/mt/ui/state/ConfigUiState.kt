/*
 * Configuration load outcome: INIT, a ConfigBean on success, or an error message.
 */
package com.mt.ui.state

import com.mt.domain.bean.ConfigBean

sealed class ConfigUiState {
    object INIT : ConfigUiState()
    data class ConfigSuccess(val bean: ConfigBean) : ConfigUiState()
    data class ConfigError(val msg: String) : ConfigUiState()
}
