/*
 * Sealed states: INIT, Error with a message, or Success.
 */
package com.mt.ui.state

sealed class ResetPwdUiState {
    object INIT : ResetPwdUiState()

    /**
     * A Success may still hold false.
     */
    data class Success(val success: Boolean) : ResetPwdUiState()

    data class Error(val msg: String) : ResetPwdUiState()

}
