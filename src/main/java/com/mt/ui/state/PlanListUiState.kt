/*
 * Plan-list states: initial, done, an error with its message, or success.
 */
package com.mt.ui.state

import com.mt.domain.bean.PlanBean
import com.mt.domain.bean.UserConfigBean

sealed class PlanListUiState {
    object INIT : PlanListUiState()
    /**
     * Success carries the user config and the plan beans together in one value.
     */
    data class Success(val bean : UserConfigBean, val list : List<PlanBean>) : PlanListUiState()
    object Done : PlanListUiState()
    data class Error(val msg : String) : PlanListUiState()
}
