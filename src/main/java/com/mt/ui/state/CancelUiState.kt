/*
 * Cancel result states: INIT or Error, with no success state.
 */
package com.mt.ui.state

sealed class CancelUiState {
    object INIT : CancelUiState()
    object Error : CancelUiState()
}
