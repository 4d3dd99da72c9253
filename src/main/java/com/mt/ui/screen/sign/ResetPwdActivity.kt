/*
 * Resets a password by e-mail with SignViewModel. The send-code button asks for a verification
 * code. The reset button sends the e-mail, that code and the new password as one request. Loading
 * events drive the loading dialog and the reset result goes to ResetPwdStateHandler. A successful
 * code send locks the send button through a countdown from 60, whose ticks become its label.
 */
package com.mt.ui.screen.sign

import com.mt.R
import com.mt.base.BaseActivity
import com.mt.base.LoadUiIntent
import com.mt.databinding.ActivityResetPwdBinding
import com.mt.domain.request.SignRequest
import com.mt.ui.intent.SignIntent
import com.mt.ui.state.SendEmailVerifyUiState
import com.mt.ui.vm.SignViewModel
import com.mt.utils.collectLoadIntentFlow
import com.mt.utils.collectUiStateFlow
import com.mt.utils.startCountdownCoroutines
import com.mt.utils.toastError
import com.mt.utils.validateNotEmpty
import org.koin.androidx.viewmodel.ext.android.viewModel

class ResetPwdActivity : BaseActivity<ActivityResetPwdBinding, Any>({ ActivityResetPwdBinding.inflate(it) }) {

    private val mViewModel: SignViewModel by viewModel()

    override suspend fun main() {
        val handler = ResetPwdStateHandler(this)
        mViewModel.collectLoadIntentFlow(this) {
            // Only Loading events are acted on here, and any other load event is ignored on this
            // screen.
            if (it is LoadUiIntent.Loading) if (it.show) loadingDialog.show(it.text) else loadingDialog.dismiss()
        }
        mViewModel.collectUiStateFlow(this, { it.resetPwdUiState }) { handler.handle(it) }
        // The button stays disabled while the countdown runs, so no second code can be requested
        // until onFinish restores the label and enables it again.
        mViewModel.collectUiStateFlow(this, { it.sendEmailVerifyUiState }) { state ->
            when (state) {
                is SendEmailVerifyUiState.Success -> 60.startCountdownCoroutines(
                    onStart = { binding.sendCodeButton.isEnabled = false },
                    onTick = { binding.sendCodeButton.text = "${it}s" },
                    onFinish = {
                        binding.sendCodeButton.setText(R.string.send_code)
                        binding.sendCodeButton.isEnabled = true
                    })

                is SendEmailVerifyUiState.Error -> state.msg.toastError()
                SendEmailVerifyUiState.INIT -> {}
            }
        }
        binding.sendCodeButton.setOnClickListener {
            // Only the e-mail is checked before a code is requested, and an empty field stops the
            // request.
            if (binding.emailInput.validateNotEmpty(getString(R.string.input_email_tips))) {
                mViewModel.sendUiIntent(SignIntent.SendEmailVerify(SignRequest(email = binding.emailInput.text.toString().trim())))
            }
        }
        binding.resetButton.setOnClickListener {
            // The && chain stops at the first failing check, so fields after an empty one are not
            // validated on that press.
            if (binding.emailInput.validateNotEmpty(getString(R.string.input_email_tips)) &&
                binding.emailCodeInput.validateNotEmpty(getString(R.string.input_email_code_tips)) &&
                binding.passwordInput.validateNotEmpty(getString(R.string.input_password_tips))
            ) {
                // The e-mail and the code are trimmed, but the password is sent as typed, so
                // spaces in it count.
                val request = SignRequest(
                    email = binding.emailInput.text.toString().trim(),
                    email_code = binding.emailCodeInput.text.toString().trim(),
                    password = binding.passwordInput.text.toString(),
                )
                mViewModel.sendUiIntent(SignIntent.ResetPwd(request))
            }
        }
    }
}
