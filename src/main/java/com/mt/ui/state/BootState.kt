/*
 * Screen state that wraps exactly one ControlUiState as an IUiState.
 */
package com.mt.ui.state

import com.mt.base.IUiState

data class BootState(
        val controlUiState: ControlUiState
) : IUiState
