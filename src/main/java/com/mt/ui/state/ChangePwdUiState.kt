/*
 * Password change states: INIT, or Success holding a success flag.
 */
package com.mt.ui.state

sealed class ChangePwdUiState {
    object INIT : ChangePwdUiState()
    data class Success(val success: Boolean) : ChangePwdUiState()
}
