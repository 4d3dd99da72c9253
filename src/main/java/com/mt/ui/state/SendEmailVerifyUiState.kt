/*
 * Sealed states: INIT, Success wrapping a boolean, or Error carrying a message.
 */
package com.mt.ui.state

sealed class SendEmailVerifyUiState {
    object INIT : SendEmailVerifyUiState()

    data class Success(val success: Boolean) : SendEmailVerifyUiState()

    data class Error(val msg: String) : SendEmailVerifyUiState()

}
