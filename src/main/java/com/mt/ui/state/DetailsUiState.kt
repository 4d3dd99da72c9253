/*
 * Order details states: INIT, a loading flag, an error message, or loaded data.
 */
package com.mt.ui.state

import com.mt.domain.bean.OrderBean
import com.mt.domain.bean.UserConfigBean

sealed class DetailsUiState {
    object INIT: DetailsUiState()
    data class Loading(val show: Boolean): DetailsUiState()
    data class Error(val msg: String): DetailsUiState()
    /**
     * Success requires the user config and the order together.
     */
    data class Success(val configBean : UserConfigBean, val bean : OrderBean): DetailsUiState()
}
