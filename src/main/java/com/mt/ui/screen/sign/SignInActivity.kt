/*
 * Signs a user in with e-mail and password and keeps the session. The sign-in button validates
 * both fields and sends a SignIn intent. On success, the token, auth data and admin flag are
 * stored in UserHelper. The e-mail is saved as the last logged one and passed to CrispHelper, and
 * the main screen replaces this one. The sign-up button waits for SignUpActivity's result to fill
 * in the returned e-mail, and the forget button opens ResetPwdActivity.
 */
package com.mt.ui.screen.sign

import androidx.activity.result.contract.ActivityResultContracts
import com.github.kr328.clash.common.util.intent
import com.mt.R
import com.mt.base.BaseActivity
import com.mt.base.LoadUiIntent
import com.mt.data.local.ConfigHelper
import com.mt.data.local.UserHelper
import com.mt.databinding.ActivitySignInBinding
import com.mt.domain.request.SignRequest
import com.mt.ui.intent.SignIntent
import com.mt.ui.screen.MainActivity
import com.mt.ui.state.SignInUiState
import com.mt.ui.vm.SignViewModel
import com.mt.utils.CrispHelper
import com.mt.utils.collectLoadIntentFlow
import com.mt.utils.collectUiStateFlow
import com.mt.utils.getEmail
import com.mt.utils.ifOk
import com.mt.utils.toastError
import com.mt.utils.validateNotEmpty
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class SignInActivity : BaseActivity<ActivitySignInBinding, Any>({ ActivitySignInBinding.inflate(it) }) {

    private val mViewModel: SignViewModel by viewModel()

    override suspend fun main() {
        // Prefills the e-mail saved by the last successful sign-in, which the success branch below
        // stores.
        binding.emailInput.setText(ConfigHelper.lastLoggedEmail)
        mViewModel.collectLoadIntentFlow(this) {
            if (it is LoadUiIntent.Loading) if (it.show) loadingDialog.show(it.text) else loadingDialog.dismiss()
        }
        mViewModel.collectUiStateFlow(this, { it.signInUiState }) { state ->
            when (state) {
                is SignInUiState.Success -> {
                    // A missing token or missing auth data is stored as an empty string, and
                    // is_admin counts as admin only when it equals 1.
                    UserHelper.token(state.bean.token ?: "")
                    UserHelper.auth(state.bean.auth_data ?: "")
                    UserHelper.admin(state.bean.is_admin == 1)
                    ConfigHelper.lastLoggedEmail(state.email ?: "")
                    CrispHelper.setTokenID(this, state.email ?: "")
                    startActivity(MainActivity::class.intent)
                    // finish removes sign-in from the back stack, so pressing back on the main
                    // screen does not return here.
                    finish()
                }

                is SignInUiState.Error -> state.msg.toastError()
                SignInUiState.INIT -> {}
            }
        }
        binding.signInButton.setOnClickListener {
            val email = binding.emailInput
            val password = binding.passwordInput
            if (email.validateNotEmpty(getString(R.string.input_email_tips)) &&
                password.validateNotEmpty(getString(R.string.input_password_tips))
            ) {
                // The e-mail is trimmed, but the password is sent exactly as typed.
                mViewModel.sendUiIntent(SignIntent.SignIn(SignRequest(email = email.text.toString().trim(), password = password.text.toString())))
            }
        }
        binding.signUpButton.setOnClickListener {
            // Runs in a coroutine so the result call can wait for SignUpActivity to finish. When
            // the returned data or its e-mail is null, the field keeps its text.
            launch {
                startActivityForResult(ActivityResultContracts.StartActivityForResult(), SignUpActivity::class.intent)
                    .ifOk { data -> data?.getEmail()?.let { binding.emailInput.setText(it) } }
            }
        }
        binding.forgetButton.setOnClickListener { startActivity(ResetPwdActivity::class.intent) }
    }
}
