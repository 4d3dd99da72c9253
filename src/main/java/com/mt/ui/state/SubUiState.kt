/*
 * Sub flow states; Success and Error both keep the isStartNow flag, while Done and INIT carry no
 * data.
 */
package com.mt.ui.state

import com.mt.domain.bean.SubBean

sealed class SubUiState {
    data class Success(val bean: SubBean, val isStartNow: Boolean) : SubUiState()
    data class Error(val msg: String, val isStartNow: Boolean) : SubUiState()
    object Done : SubUiState()
    object INIT : SubUiState()
}
