/*
 * Sealed sign-in states: INIT, Error with a message, or Success pairing a SignBean with a nullable
 * email.
 */
package com.mt.ui.state

import com.mt.domain.bean.SignBean

sealed class SignInUiState {
    object INIT : SignInUiState()

    data class Success(val bean: SignBean, val email: String?) : SignInUiState()

    data class Error(val msg: String) : SignInUiState()
}
