/*
 * Registers a new account through two view models: the config one, asked for its config at the end
 * of main, and the sign one, which sends codes and sign-up requests. Their results go to
 * ConfigUiStateHandler and SignUpUiStateHandler. The binding flags isEmailWhitelist, isEmailVerify
 * and isInviteForce decide how the e-mail is built and which fields must be filled. A successful
 * code send disables the code button through a countdown from 60.
 */
package com.mt.ui.screen.sign

import com.mt.R
import com.mt.base.BaseActivity
import com.mt.base.LoadUiIntent
import com.mt.databinding.ActivitySignUpBinding
import com.mt.domain.request.SignRequest
import com.mt.ui.intent.ConfigIntent
import com.mt.ui.intent.SignIntent
import com.mt.ui.state.SendEmailVerifyUiState
import com.mt.ui.vm.ConfigViewModel
import com.mt.ui.vm.SignViewModel
import com.mt.utils.collectLoadIntentFlow
import com.mt.utils.collectUiStateFlow
import com.mt.utils.showDynamicPopup
import com.mt.utils.startCountdownCoroutines
import com.mt.utils.toastError
import com.mt.utils.validateNotEmpty
import org.koin.androidx.viewmodel.ext.android.viewModel

class SignUpActivity : BaseActivity<ActivitySignUpBinding, Any>({ ActivitySignUpBinding.inflate(it) }) {

    val mConfigViewModel: ConfigViewModel by viewModel()
    private val mViewModel: SignViewModel by viewModel()
    // Suffixes offered by the suffix popup. This file only reads the list.
    val mEmailSuffixList = arrayListOf<String>()

    /** The e-mail as typed, with the chosen whitelist suffix. */
    private val email get() = binding.emailInput.text.toString().trim() + (binding.suffix.takeIf { binding.isEmailWhitelist } ?: "")

    override suspend fun main() {
        val configHandler = ConfigUiStateHandler(this)
        val signUpHandler = SignUpUiStateHandler(this)
        // Both view models share one load handler. Loading drives the dialog. Error toasts its
        // message only when show is set and the message is not null. ToLogin is ignored on this
        // screen.
        listOf(mConfigViewModel, mViewModel).forEach { vm ->
            vm.collectLoadIntentFlow(this) {
                when (it) {
                    is LoadUiIntent.Loading -> if (it.show) loadingDialog.show(it.text) else loadingDialog.dismiss()
                    is LoadUiIntent.Error -> if (it.show) it.msg?.toastError()
                    LoadUiIntent.ToLogin -> {}
                }
            }
        }
        mConfigViewModel.collectUiStateFlow(this, { it.configUiState }) { configHandler.handle(it) }
        mViewModel.collectUiStateFlow(this, { it.signUpUiState }) { signUpHandler.handle(it) }
        mViewModel.collectUiStateFlow(this, { it.sendEmailVerifyUiState }) { state ->
            when (state) {
                is SendEmailVerifyUiState.Success -> 60.startCountdownCoroutines(
                    onStart = { binding.emailVerifyEnabled = false },
                    onTick = { binding.sendCodeButton.text = "${it}s" },
                    onFinish = {
                        binding.sendCodeButton.setText(R.string.send_code)
                        binding.emailVerifyEnabled = true
                    })

                is SendEmailVerifyUiState.Error -> state.msg.toastError()
                SendEmailVerifyUiState.INIT -> {}
            }
        }
        // Each suffix becomes a popup entry whose action sets binding.suffix, so with an empty
        // list the popup gets no entries.
        binding.suffixView.setOnClickListener { view ->
            view.showDynamicPopup(mEmailSuffixList.map { suffix -> suffix to { binding.suffix = suffix } })
        }
        binding.sendCodeButton.setOnClickListener {
            if (binding.emailInput.validateNotEmpty(getString(R.string.input_email_tips))) {
                // The code goes to the full address from email, so the chosen suffix is included
                // when the whitelist is on, even though only the typed part is validated.
                mViewModel.sendUiIntent(SignIntent.SendEmailVerify(SignRequest(email = email)))
            }
        }
        binding.signUpButton.setOnClickListener { signUp() }
        mConfigViewModel.sendUiIntent(ConfigIntent.Config(true))
    }

    // Builds and sends the sign-up request once the required fields are filled. The code field is
    // required only when isEmailVerify is set, and the invite field only when isInviteForce is
    // set. The && chain stops at the first empty required field.
    private fun signUp() {
        val filled = binding.emailInput.validateNotEmpty(getString(R.string.input_email_tips)) &&
            (!binding.isEmailVerify || binding.emailCodeInput.validateNotEmpty(getString(R.string.input_email_code_tips))) &&
            binding.passwordInput.validateNotEmpty(getString(R.string.input_password_tips)) &&
            (!binding.isInviteForce || binding.inviteCodeInput.validateNotEmpty(getString(R.string.input_invite_code_tips)))
        if (!filled) return
        val request = SignRequest(
            email = email,
            password = binding.passwordInput.text.toString(),
            email_code = binding.emailCodeInput.text.toString().trim().ifEmpty { null },
            invite_code = binding.inviteCodeInput.text.toString().trim().ifEmpty { null },
        )
        mViewModel.sendUiIntent(SignIntent.SignUp(request))
    }
}
