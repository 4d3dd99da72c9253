/*
 * Groups six sub-states into one immutable IUiState; copy replaces one part while the others stay
 * unchanged.
 */
package com.mt.ui.state

import com.mt.base.IUiState

data class UserState(
    val subUiState: SubUiState,
    val infoUiState: InfoUiState,
    val statUiState: StatUiState,
    val trafficLogUiState: TrafficLogUiState,
    val userUpdateUiState: UserUpdateUiState,
    val changePwdUiState: ChangePwdUiState,
) : IUiState
