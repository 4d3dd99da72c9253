/*
 * Boot control states: ControlError, MtSuccess with the config bean, MtError, or Done.
 */
package com.mt.ui.state

import com.mt.domain.bean.MtConfigBean

sealed class ControlUiState {
    object INIT : ControlUiState()
    data class ControlError(val msg: String?) : ControlUiState()
    data class MtSuccess(val bean: MtConfigBean?) : ControlUiState()
    data class MtError(val msg: String) : ControlUiState()
    object Done : ControlUiState()
}
