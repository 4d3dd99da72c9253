/*
 * Lets the user move part of a balance passed in by the launching intent. The amount typed in is
 * checked and scaled by 100 to compare with that balance, then sent to InviteViewModel as a
 * Transfer intent. Loading, error and login events come back through the load-intent flow. When
 * the transfer state reaches Success, the screen returns RESULT_OK and closes.
 */
package com.mt.ui.screen.profile

import android.app.Activity
import com.mt.R
import com.mt.base.BaseActivity
import com.mt.base.LoadUiIntent
import com.mt.databinding.ActivityTransferBinding
import com.mt.domain.request.TransferRequest
import com.mt.ui.intent.InviteIntent
import com.mt.ui.state.InviteTransferUiState
import com.mt.ui.vm.InviteViewModel
import com.mt.utils.ActivityManager
import com.mt.utils.applyStatus
import com.mt.utils.applyToolbar
import com.mt.utils.getBalance
import com.mt.utils.validateNotEmpty
import com.mt.utils.collectLoadIntentFlow
import com.mt.utils.collectUiStateFlow
import com.mt.utils.toPriceShow
import com.mt.utils.toastError
import com.mt.utils.toastSuccess
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlin.math.roundToInt

class TransferActivity : BaseActivity<ActivityTransferBinding, Any>({ ActivityTransferBinding.inflate(it) }) {
    // The balance is in hundredths of the typed amount. If the intent carries none, it falls back
    // to 0, so every amount fails the check in submit.
    private val mBalance by lazy { intent.getBalance()?: 0 }
    private val mViewModel: InviteViewModel by viewModel()
    override suspend fun main() {
        applyStatus()
        // The toolbar action submits the transfer
        applyToolbar { submit() }
        binding.priceText = mBalance.toPriceShow()
        mViewModel.collectLoadIntentFlow(this) { intent ->
            when (intent) {
                is LoadUiIntent.Error -> if (intent.show) intent.msg?.toastError()
                is LoadUiIntent.Loading -> if (intent.show) loadingDialog.show(intent.text) else loadingDialog.dismiss()
                is LoadUiIntent.ToLogin -> ActivityManager.toLogin(this@TransferActivity)
            }
        }
        mViewModel.collectUiStateFlow(
            this,
            { it.inviteTransferUiState },
        ) { state ->
            when (state) {
                InviteTransferUiState.INIT -> Unit
                // The result is set before finish so the caller receives RESULT_OK.
                InviteTransferUiState.Success -> {
                    getString(R.string.transfer_success).toastSuccess()
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
        }

    }

    private fun submit() {
        if (!binding.amountInput.validateNotEmpty(getString(R.string.input_transfer_tips))) return
        val amount = binding.amountInput.editableText.toString().toDoubleOrNull()
        if(amount == null){
            getString(R.string.transfer_input_amount_error_tips).toastError()
            return
        }
        // This rejects amounts below one hundredth, e.g. 0.004 gives 0.4 and is refused, while
        // 0.01 gives 1 and passes.
        if(amount*100 < 1){
            getString(R.string.transfer_input_amount_error_tips).toastError()
            return
        }
        // This compares the product before rounding, so with a balance of 500 an input of 5.004
        // gives 500.4 and is refused.
        if (amount * 100 > mBalance) {
            getString(R.string.insufficient_commission_balance).toastError()
            return
        }
        // roundToInt absorbs floating-point error, e.g. 12.3 times 100 is 1230.0000000000002,
        // which is sent as 1230.
        mViewModel.sendUiIntent(InviteIntent.Transfer(TransferRequest().apply { transfer_amount = (amount * 100).roundToInt() }))
    }


}
