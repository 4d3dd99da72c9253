/*
 * Sign-up outcome: INIT, Success carrying a bean and a nullable email, or an Error message.
 */
package com.mt.ui.state

import com.mt.domain.bean.SignBean

sealed class SignUpUiState {
    data class Success(val bean: SignBean, val email: String?) : SignUpUiState()
    data class Error(val msg: String) : SignUpUiState()
    object INIT : SignUpUiState()
}
