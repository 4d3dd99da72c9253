/*
 * Four sign-flow intents, all wrapping the same SignRequest type, so only the subtype tells which
 * operation is wanted.
 */
package com.mt.ui.intent

import com.mt.base.IUiIntent
import com.mt.domain.request.SignRequest

sealed class SignIntent : IUiIntent {
    data class ResetPwd(val request: SignRequest) : SignIntent()
    data class SignIn(val request: SignRequest) : SignIntent()
    data class SignUp(val request: SignRequest) : SignIntent()
    data class SendEmailVerify(val request: SignRequest) : SignIntent()
}
