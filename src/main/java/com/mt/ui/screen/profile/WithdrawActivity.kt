/*
 * Withdraws commission. UserConfig loads the panel's withdrawal methods, and the first one is
 * preselected on the binding. The method row opens a popup to pick another. The toolbar action
 * calls submit(), which needs a method and a non-empty account before it sends Withdraw. On
 * success the screen toasts, sets RESULT_OK for its caller and finishes.
 */
package com.mt.ui.screen.profile

import android.app.Activity
import com.mt.R
import com.mt.base.BaseActivity
import com.mt.base.LoadUiIntent
import com.mt.databinding.ActivityWithdrawBinding
import com.mt.domain.request.WithdrawRequest
import com.mt.ui.intent.InviteIntent
import com.mt.ui.state.InviteUserConfigUiState
import com.mt.ui.state.InviteWithdrawUiState
import com.mt.ui.vm.InviteViewModel
import com.mt.utils.ActivityManager
import com.mt.utils.applyStatus
import com.mt.utils.applyToolbar
import com.mt.utils.collectLoadIntentFlow
import com.mt.utils.collectUiStateFlow
import com.mt.utils.showDynamicPopup
import com.mt.utils.toastError
import com.mt.utils.toastSuccess
import com.mt.utils.validateNotEmpty
import org.koin.androidx.viewmodel.ext.android.viewModel

/** Withdraws the commission balance by one of the panel's withdrawal methods to the account given. */
class WithdrawActivity : BaseActivity<ActivityWithdrawBinding, Any>({ ActivityWithdrawBinding.inflate(it) }) {
    private val mViewModel: InviteViewModel by viewModel()
    // Empty until the config arrives, so the popup has no entries before then.
    private var mMethods = listOf<String>()

    override suspend fun main() {
        applyStatus()
        applyToolbar { submit() }
        mViewModel.collectLoadIntentFlow(this) {
            when (it) {
                is LoadUiIntent.Error -> if (it.show) it.msg?.toastError()
                is LoadUiIntent.Loading -> if (it.show) loadingDialog.show(it.text) else loadingDialog.dismiss()
                is LoadUiIntent.ToLogin -> ActivityManager.toLogin(this)
            }
        }
        mViewModel.collectUiStateFlow(this, { it.inviteUserConfigUiState }) {
            if (it is InviteUserConfigUiState.Success) {
                // Null methods become an empty list and leave the method null, so submit()
                // refuses.
                mMethods = it.bean.withdraw_methods ?: listOf()
                binding.method = mMethods.firstOrNull()
            }
        }
        mViewModel.collectUiStateFlow(this, { it.inviteWithdrawUiState }) {
            if (it is InviteWithdrawUiState.Success) {
                getString(R.string.withdraw_success).toastSuccess()
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
        binding.methodView.setOnClickListener { view ->
            view.showDynamicPopup(mMethods.map { method -> method to { binding.method = method } })
        }
        mViewModel.sendUiIntent(InviteIntent.UserConfig())
    }

    private fun submit() {
        // With no method chosen, submit stops here with an error toast and sends nothing.
        if (binding.method == null) return getString(R.string.withdraw_method).toastError()
        if (!binding.accountInput.validateNotEmpty(getString(R.string.input_withdraw_account_tips))) return
        // The account text is trimmed before it is sent; binding.method is non-null here because
        // of the first check.
        mViewModel.sendUiIntent(InviteIntent.Withdraw(WithdrawRequest(binding.method, binding.accountInput.text.toString().trim())))
    }
}
