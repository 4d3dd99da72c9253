/*
 * Groups the six invite sub-states into one IUiState snapshot; because it is a data class, copy()
 * can replace one sub-state and keep the rest.
 */
package com.mt.ui.state

import com.mt.base.IUiState

data class InviteState(
    val inviteUserConfigUiState: InviteUserConfigUiState,
    val inviteFetchUiState: InviteFetchUiState,
    val inviteNewUiState: InviteNewUiState,
    val inviteRecordUiState: InviteRecordUiState,
    val inviteTransferUiState: InviteTransferUiState,
    val inviteWithdrawUiState: InviteWithdrawUiState,
) : IUiState
