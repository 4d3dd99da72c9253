/*
 * Invite record loading is exactly one of three states: initial, failed with a message, or a
 * loaded commission list.
 */
package com.mt.ui.state

import com.mt.domain.bean.CommissionBean

sealed class InviteRecordUiState {
    object INIT : InviteRecordUiState()
    data class Error(
        val msg: String
    ) : InviteRecordUiState()

    data class Success(
        val list: List<CommissionBean>
    ) : InviteRecordUiState()


}
