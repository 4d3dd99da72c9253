/*
 * Shows the user's invite codes, commission balance and invite records, and offers new codes,
 * transfer and withdraw. refresh() sends Fetch and Details to InviteViewModel. Their results come
 * back on inviteFetchUiState (codes and stat) and inviteRecordUiState (records), while load
 * intents drive the loading dialog, error toasts and the login redirect. The balance taken from
 * stat is kept on the binding and handed to the transfer screen. Transfer and withdraw both open
 * through open(), so an OK result from either triggers another refresh.
 */
package com.mt.ui.screen.profile

import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts
import com.github.kr328.clash.common.util.intent
import com.mt.base.BaseActivity
import com.mt.base.LoadUiIntent
import com.mt.data.local.ConfigHelper
import com.mt.databinding.ActivityInviteBinding
import com.mt.ui.adapter.InviteCodesAdapter
import com.mt.ui.adapter.InviteRecordAdapter
import com.mt.ui.intent.InviteIntent
import com.mt.ui.state.InviteFetchUiState
import com.mt.ui.state.InviteRecordUiState
import com.mt.ui.vm.InviteViewModel
import com.mt.utils.ActivityManager
import com.mt.utils.applyRefresh
import com.mt.utils.applyStatus
import com.mt.utils.applyToolbar
import com.mt.utils.balance
import com.mt.utils.collectLoadIntentFlow
import com.mt.utils.collectUiStateFlow
import com.mt.utils.copyToClipboard
import com.mt.utils.ifOk
import com.mt.utils.toastError
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/** Invite codes (new, copy the invite link), commission balance and records, transfer and withdraw. */
class InviteActivity : BaseActivity<ActivityInviteBinding, Any>({ ActivityInviteBinding.inflate(it) }) {
    private val mViewModel: InviteViewModel by viewModel()
    // Both adapters are made with the activity and attached to their lists in main() before any
    // state is collected, so the first Success already has a list to fill.
    private val codesAdapter = InviteCodesAdapter()
    private val recordAdapter = InviteRecordAdapter()

    override suspend fun main() {
        applyStatus()
        applyToolbar()
        applyRefresh { refresh() }
        binding.codesRecycler.adapter = codesAdapter
        binding.recordsRecycler.adapter = recordAdapter
        mViewModel.collectLoadIntentFlow(this) {
            when (it) {
                is LoadUiIntent.Error -> if (it.show) it.msg?.toastError()
                is LoadUiIntent.Loading -> if (it.show) loadingDialog.show(it.text) else loadingDialog.dismiss()
                is LoadUiIntent.ToLogin -> ActivityManager.toLogin(this)
            }
        }
        // Done comes separately from Success and Error, and it is the only branch that ends the
        // pull-to-refresh spinner.
        mViewModel.collectUiStateFlow(this, { it.inviteFetchUiState }) {
            when (it) {
                is InviteFetchUiState.INIT -> Unit
                is InviteFetchUiState.Success -> {
                    // After the codes are shown, the balance is read from index 4 of stat. A
                    // missing stat, or one with fewer than five entries, gives 0; for example, a
                    // three-entry list shows a 0 balance.
                    codesAdapter.submitList(it.bean.codes)
                    // stat: invited users, commission earned, pending, rate, commission balance
                    binding.balance = it.bean.stat?.getOrNull(4) ?: 0
                }

                is InviteFetchUiState.Error -> it.msg.toastError()
                is InviteFetchUiState.Done -> binding.refreshLayout.isRefreshing = false
            }
        }
        mViewModel.collectUiStateFlow(this, { it.inviteRecordUiState }) {
            when (it) {
                is InviteRecordUiState.INIT -> Unit
                is InviteRecordUiState.Success -> recordAdapter.submitList(it.list)
                is InviteRecordUiState.Error -> it.msg.toastError()
            }
        }
        // The copied text is the configured invite URL with the item's code appended. A missing
        // config or code becomes an empty string, so with no inviteUrl only the code is copied.
        codesAdapter.setOnItemClickListener { adapter, _, position ->
            ((ConfigHelper.mtConfig?.inviteUrl ?: "") + (adapter.getItem(position)?.code ?: "")).copyToClipboard()
        }
        binding.newCodeButton.setOnClickListener { mViewModel.sendUiIntent(InviteIntent.New()) }
        // The transfer screen gets the balance held on the binding at click time, which is 0 or
        // the last fetched value.
        binding.transferButton.setOnClickListener { open(TransferActivity::class.intent.balance(binding.balance)) }
        binding.withdrawButton.setOnClickListener { open(WithdrawActivity::class.intent) }
        // The first load runs only after every collector and listener is set up, so its results
        // reach the UI.
        refresh()
    }

    /** Opens [intent]'s screen and loads the invite data again when it reports a change. */
    private fun open(intent: Intent) = launch {
        // startActivityForResult suspends inside the launched coroutine until the opened screen
        // returns. ifOk runs refresh only on an OK result, which WithdrawActivity sets after a
        // successful withdrawal.
        startActivityForResult(ActivityResultContracts.StartActivityForResult(), intent).ifOk { refresh() }
    }

    // Fetch and Details each update their own state. Only the fetch state has a Done branch, so
    // that is what stops the refresh spinner.
    private fun refresh() {
        mViewModel.sendUiIntent(InviteIntent.Fetch())
        mViewModel.sendUiIntent(InviteIntent.Details())
    }
}
