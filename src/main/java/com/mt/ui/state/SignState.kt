/*
 * Bundles the current UI states of four sign-related flows into one screen state.
 */
package com.mt.ui.state

import com.mt.base.IUiState

data class SignState(
    val sendEmailVerifyUiState: SendEmailVerifyUiState,
    val signInUiState: SignInUiState,
    val signUpUiState: SignUpUiState,
    val resetPwdUiState: ResetPwdUiState
) : IUiState
