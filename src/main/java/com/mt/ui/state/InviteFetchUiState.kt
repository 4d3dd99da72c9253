/*
 * Invite fetch states: INIT, a fetched InviteBean, an error message, or Done.
 */
package com.mt.ui.state

import com.mt.domain.bean.InviteBean

sealed class InviteFetchUiState {
    object INIT: InviteFetchUiState()
    data class Success(val bean: InviteBean) : InviteFetchUiState()
    data class Error(val msg: String) : InviteFetchUiState()
    /**
     * Done carries no data, unlike Success and Error.
     */
    object Done: InviteFetchUiState()
}
