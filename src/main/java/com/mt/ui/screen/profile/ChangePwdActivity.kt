/*
 * Lets the user change the account password. main() sets up the toolbar and sends the view model's
 * loading intents to loadingDialog. It watches changePwdUiState and closes the screen with a
 * success toast once a Success with success true arrives. The submit button checks the three
 * inputs, compares the two new passwords, and only then sends UserIntent.ChangePwd, whose result
 * comes back through that state flow.
 */
package com.mt.ui.screen.profile

import com.mt.R
import com.mt.base.BaseActivity
import com.mt.base.LoadUiIntent
import com.mt.databinding.ActivityChangePwdBinding
import com.mt.domain.request.ChangePwdRequest
import com.mt.ui.intent.UserIntent
import com.mt.ui.state.ChangePwdUiState
import com.mt.ui.vm.UserViewModel
import com.mt.utils.applyStatus
import com.mt.utils.applyToolbar
import com.mt.utils.collectLoadIntentFlow
import com.mt.utils.collectUiStateFlow
import com.mt.utils.toastError
import com.mt.utils.toastSuccess
import com.mt.utils.validateNotEmpty
import org.koin.androidx.viewmodel.ext.android.viewModel

/** The current password and the new one twice; an empty field or two different new ones are refused here. */
class ChangePwdActivity : BaseActivity<ActivityChangePwdBinding, Any>({ ActivityChangePwdBinding.inflate(it) }) {

    private val mViewModel: UserViewModel by viewModel()

    override suspend fun main() {
        applyStatus()
        applyToolbar(getString(R.string.change_password))
        mViewModel.collectLoadIntentFlow(this) {
            if (it is LoadUiIntent.Loading) if (it.show) loadingDialog.show(it.text) else loadingDialog.dismiss()
        }
        mViewModel.collectUiStateFlow(this, { it.changePwdUiState }) { state ->
            if (state is ChangePwdUiState.Success && state.success) {
                getString(R.string.change_password_success).toastSuccess()
                finish()
            }
        }
        binding.submitButton.setOnClickListener {
            val new = binding.newPasswordInput.text.toString()
            // The && chain stops at the first empty field, so only that field is flagged; for
            // example, an empty current password means the two new-password fields are not checked
            // at all.
            if (binding.currentPasswordInput.validateNotEmpty(getString(R.string.input_password_tips)) &&
                binding.newPasswordInput.validateNotEmpty(getString(R.string.input_password_tips)) &&
                binding.againPasswordInput.validateNotEmpty(getString(R.string.input_password_tips))
            ) {
                // The mismatch check runs only once all three fields are filled. The request
                // carries the current password and the new one; the repeated entry is used only
                // for this comparison.
                if (new != binding.againPasswordInput.text.toString()) getString(R.string.password_mismatch_tips).toastError()
                else mViewModel.sendUiIntent(UserIntent.ChangePwd(ChangePwdRequest(binding.currentPasswordInput.text.toString(), new)))
            }
        }
    }
}
