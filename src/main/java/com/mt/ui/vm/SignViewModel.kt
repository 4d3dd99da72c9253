/*
 * Turns sign-in, sign-up, email-verification and password-reset intents into repository calls, and
 * folds each outcome into one immutable SignState. handleIntent picks a branch by intent type and
 * passes the matching ApiRepository call to requestWithFlow, together with a loading message. Its
 * success and error callbacks call sendUiState with a reducer that copies the current state and
 * replaces only that operation's sub-state. The four sub-states are independent, so a failed
 * sign-up leaves the sign-in state as it was.
 */
package com.mt.ui.vm

import com.mt.R
import com.mt.base.BaseViewModel
import com.mt.base.IUiIntent
import com.mt.domain.bean.SignBean
import com.mt.domain.repository.ApiRepository
import com.mt.ui.intent.SignIntent
import com.mt.ui.state.ResetPwdUiState
import com.mt.ui.state.SendEmailVerifyUiState
import com.mt.ui.state.SignInUiState
import com.mt.ui.state.SignState
import com.mt.ui.state.SignUpUiState
import com.mt.utils.getString

/**
 *  des: Control Sign Process
 */

class SignViewModel(private val api: ApiRepository) :
    BaseViewModel<SignState, SignIntent>() {

    /**
     * Every operation starts in its INIT sub-state; the arguments are positional (send-email,
     * sign-in, sign-up, reset), so reordering SignState's parameters would swap them.
     */
    override suspend fun initUiState() = SignState(
        SendEmailVerifyUiState.INIT,
        SignInUiState.INIT,
        SignUpUiState.INIT,
        ResetPwdUiState.INIT
    )

    override suspend fun handleIntent(intent: IUiIntent) {
        // Any intent other than these four SignIntent cases falls to the empty else branch, so it
        // sends no request and changes no state.
        when (intent) {
            is SignIntent.SignIn -> {
                // The success reducer also gets the intent, so the email from the request can be
                // stored next to the returned SignBean; the error path only gets the message
                // string.
                requestWithFlow(
                    request = { api.signIn(intent.request) },
                    onSuccess = { result ->
                        sendUiState { reduceSignInSuccess(result, intent, this) }
                    },
                    onError = { message ->
                        sendUiState { reduceSignInError(message, this) }
                    },
                    showLoading = true,
                    loadingMessage = getString(R.string.signing_in),
                )
            }

            is SignIntent.SignUp -> {
                // Same pattern as sign-in, but it writes signUpUiState and shows the signing-up
                // loading text.
                requestWithFlow(
                    request = { api.signUp(intent.request) },
                    onSuccess = { result ->
                        sendUiState { reduceSignUpSuccess(result, intent, this) }
                    },
                    onError = { message ->
                        sendUiState { reduceSignUpError(message, this) }
                    },
                    showLoading = true,
                    loadingMessage = getString(R.string.signing_up),
                )
            }

            is SignIntent.SendEmailVerify -> {
                // The result here is a Boolean stored as-is in Success; unlike sign-in and
                // sign-up, no email is kept.
                requestWithFlow(
                    request = { api.sendEmailVerify(intent.request) },
                    onSuccess = { result ->
                        sendUiState { reduceSendEmailVerifySuccess(result, this) }
                    },
                    onError = { message ->
                        sendUiState { reduceSendEmailVerifyError(message, this) }
                    },
                    showLoading = true,
                    loadingMessage = getString(R.string.sending)
                )
            }

            is SignIntent.ResetPwd -> {
                // Mirrors the send-email branch: a Boolean result that touches only
                // resetPwdUiState.
                requestWithFlow(
                    request = { api.resetPwd(intent.request) },
                    onSuccess = { result ->
                        sendUiState { reduceResetPwdSuccess(result, this) }
                    },
                    onError = { message ->
                        sendUiState { reduceResetPwdError(message, this) }
                    },
                    showLoading = true,
                    loadingMessage = getString(R.string.resetting)
                )
            }

            else -> {

            }
        }
    }
    /**
     * Inside sendUiState the current state is the receiver, passed on as this; a true result
     * yields a copy where only sendEmailVerifyUiState becomes Success(true).
     */
    private fun reduceSendEmailVerifySuccess(result: Boolean, state: SignState): SignState =
        state.copy(
            sendEmailVerifyUiState = SendEmailVerifyUiState.Success(result)
        )

    private fun reduceSendEmailVerifyError(message: String, state: SignState): SignState =
        state.copy(
            sendEmailVerifyUiState = SendEmailVerifyUiState.Error(message)
        )

    /**
     * The email comes from the request, not the response, so Success records what was submitted.
     */
    private fun reduceSignInSuccess(result: SignBean, intent: SignIntent.SignIn, state: SignState): SignState =
        state.copy(
            signInUiState = SignInUiState.Success(result, intent.request.email)
        )

    /**
     * An earlier Success in signInUiState is overwritten by Error(message); the other three
     * sub-states are copied unchanged.
     */
    private fun reduceSignInError(message: String, state: SignState): SignState =
        state.copy(
            signInUiState = SignInUiState.Error(message)
        )

    private fun reduceSignUpSuccess(result: SignBean, intent: SignIntent.SignUp, state: SignState): SignState =
        state.copy(
            signUpUiState = SignUpUiState.Success(result, intent.request.email)
        )

    private fun reduceSignUpError(message: String, state: SignState): SignState =
        state.copy(
            signUpUiState = SignUpUiState.Error(message)
        )

    private fun reduceResetPwdSuccess(result: Boolean, state: SignState): SignState =
        state.copy(
            resetPwdUiState = ResetPwdUiState.Success(result)
        )

    /**
     * Like every error reducer here, it keeps only the message string, so any other detail of the
     * failure does not reach the state.
     */
    private fun reduceResetPwdError(message: String, state: SignState): SignState =
        state.copy(
            resetPwdUiState = ResetPwdUiState.Error(message)
        )
}
