/*
 * Sealed states: INIT, Success holding a user config and plan together, Error with a message, or
 * Done.
 */
package com.mt.ui.state

import com.mt.domain.bean.PlanBean
import com.mt.domain.bean.UserConfigBean

sealed class PlanUiState {
    object INIT : PlanUiState()

    data class Success(val bean: UserConfigBean, val plan: PlanBean) : PlanUiState()

    data class Error(val msg: String) : PlanUiState()

    object Done : PlanUiState()

}
