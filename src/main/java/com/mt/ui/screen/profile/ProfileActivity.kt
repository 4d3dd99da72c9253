/*
 * The account home screen. load() asks UserViewModel for info, stats and the subscription, and
 * each collector turns its state into text on the binding. A subscription with a plan id makes
 * showSub ask ShopViewModel for that plan, and the plan's name then fills the plan line. Both view
 * models share one handler for the loading dialog and the login redirect. The reminder switches
 * toggle on screen first and are put back from userUpdateUiState when the update fails. The other
 * rows open their screens or a confirm dialog.
 */
package com.mt.ui.screen.profile

import android.widget.CompoundButton
import com.github.kr328.clash.common.util.intent
import com.mt.R
import com.mt.base.BaseActivity
import com.mt.base.LoadUiIntent
import com.mt.data.local.ConfigHelper
import com.mt.databinding.ActivityProfileBinding
import com.mt.domain.bean.SubBean
import com.mt.domain.request.UserUpdateRequest
import com.mt.ui.components.TipsDialog
import com.mt.ui.intent.ShopIntent
import com.mt.ui.intent.UserIntent
import com.mt.ui.screen.notice.NoticeActivity
import com.mt.ui.screen.shop.OrderDetailsActivity
import com.mt.ui.state.InfoUiState
import com.mt.ui.state.OrderSaveUiState
import com.mt.ui.state.PlanUiState
import com.mt.ui.state.StatUiState
import com.mt.ui.state.SubUiState
import com.mt.ui.state.UserUpdateUiState
import com.mt.ui.vm.ShopViewModel
import com.mt.ui.vm.UserViewModel
import com.mt.utils.ActivityManager
import com.mt.utils.applyRefresh
import com.mt.utils.applyStatus
import com.mt.utils.applyToolbar
import com.mt.utils.collectLoadIntentFlow
import com.mt.utils.collectUiStateFlow
import com.mt.utils.gone
import com.mt.utils.toPriceShow
import com.mt.utils.toastError
import com.mt.utils.tradeNo
import com.mt.utils.trafficShow
import com.mt.utils.visible
import java.text.DateFormat
import org.koin.androidx.viewmodel.ext.android.viewModel

/** The account: plan, expiry, traffic, balances, reminder settings, and the ways to the account's other screens. */
class ProfileActivity : BaseActivity<ActivityProfileBinding, Any>({ ActivityProfileBinding.inflate(it) }) {

    private val mViewModel: UserViewModel by viewModel()
    // mSubBean holds the last subscription passed to showSub. It stays null until the first
    // SubUiState.Success arrives.
    val mShopViewModel: ShopViewModel by viewModel()
    var mSubBean: SubBean? = null

    override suspend fun main() {
        applyStatus()
        applyToolbar(getString(R.string.profile))
        applyRefresh(::load)
        // One handler serves both view models, so the loading dialog and the login redirect act
        // the same whichever model emits them.
        val onLoad: suspend (LoadUiIntent) -> Unit = {
            if (it is LoadUiIntent.Loading) if (it.show) loadingDialog.show(it.text) else loadingDialog.dismiss()
            if (it is LoadUiIntent.ToLogin) ActivityManager.toLogin(this)
        }
        mViewModel.collectLoadIntentFlow(this, onLoad)
        mShopViewModel.collectLoadIntentFlow(this, onLoad)
        mViewModel.collectUiStateFlow(this, { it.infoUiState }) { state ->
            if (state !is InfoUiState.Success) return@collectUiStateFlow
            // The symbol and a space are placed before each price, so a missing currency_symbol
            // leaves just a leading space before the amount.
            val symbol = state.config.currency_symbol.orEmpty()
            binding.emailView.text = state.info.email
            binding.balanceView.text = getString(R.string.profile_balance, "$symbol ${state.info.balance.toPriceShow()}")
            binding.commissionView.text = getString(R.string.profile_commission, "$symbol ${state.info.commission_balance.toPriceShow()}")
            // Only the value 1 counts as on; any other value leaves the switch off.
            binding.expireSwitch.isChecked = state.info.remind_expire == 1
            binding.trafficSwitch.isChecked = state.info.remind_traffic == 1
        }
        mViewModel.collectUiStateFlow(this, { it.statUiState }) { state ->
            if (state !is StatUiState.Success) return@collectUiStateFlow
            // Stats are matched by position: index 0 is orders, 1 is tickets and 2 is invites. A
            // shorter list shows 0 for the missing entries, so [3] gives orders 3, tickets 0 and
            // invites 0.
            listOf(binding.ordersView to R.string.orders, binding.ticketsView to R.string.tickets, binding.inviteView to R.string.invite)
                .forEachIndexed { i, (view, name) -> view.text = getString(R.string.count_format, getString(name), state.list.getOrElse(i) { 0 }) }
        }
        mViewModel.collectUiStateFlow(this, { it.subUiState }) { state ->
            when (state) {
                is SubUiState.Success -> showSub(state.bean)
                is SubUiState.Error -> state.msg.toastError()
                // Pull-to-refresh calls load(), which sends all three intents again. Only the
                // subscription's Done ends the spinner.
                SubUiState.Done -> binding.refreshLayout.isRefreshing = false
                SubUiState.INIT -> {}
            }
        }
        mViewModel.collectUiStateFlow(this, { it.userUpdateUiState }) { state ->
            when (state) {
                is UserUpdateUiState.Success -> if (!state.success) findViewById<CompoundButton>(state.cbId)?.isChecked = state.oldChecked
                is UserUpdateUiState.Error -> {
                    state.msg.toastError()
                    findViewById<CompoundButton>(state.cbId)?.isChecked = state.oldChecked
                }
                UserUpdateUiState.INIT -> {}
            }
        }
        mShopViewModel.collectUiStateFlow(this, { it.planUiState }) { state ->
            if (state is PlanUiState.Success) binding.planView.text = getString(R.string.profile_plan, state.plan.name)
        }
        // Whenever the shop view model reports a saved order, the order details screen opens for
        // its trade number.
        mShopViewModel.collectUiStateFlow(this, { it.orderSaveUiState }) { state ->
            if (state is OrderSaveUiState.Success) startActivity(OrderDetailsActivity::class.intent.tradeNo(state.tradeNo))
        }

        // The click listener runs after the switch has toggled, so remind reads the new state. The
        // switch itself is passed along so a failed update can restore it.
        binding.expireSwitch.setOnClickListener { update(binding.expireSwitch, UserUpdateRequest(remind_expire = binding.expireSwitch.remind)) }
        binding.trafficSwitch.setOnClickListener { update(binding.trafficSwitch, UserUpdateRequest(remind_traffic = binding.trafficSwitch.remind)) }
        binding.ordersView.setOnClickListener { startActivity(OrderListActivity::class.intent) }
        binding.ticketsView.setOnClickListener { startActivity(TicketActivity::class.intent) }
        binding.inviteView.setOnClickListener { startActivity(InviteActivity::class.intent) }
        binding.trafficLogView.setOnClickListener { startActivity(TrafficLogActivity::class.intent) }
        binding.noticeView.setOnClickListener { startActivity(NoticeActivity::class.intent) }
        binding.changePwdView.setOnClickListener { startActivity(ChangePwdActivity::class.intent) }
        binding.settingsView.setOnClickListener { startActivity(SettingsActivity::class.intent) }
        binding.resetTrafficView.setOnClickListener { TipsDialog(this).show { ResetTrafficDialog(this@ProfileActivity)(it) } }
        binding.signOutView.setOnClickListener { TipsDialog(this).show { SignOutDialog(this@ProfileActivity)(it) } }
        // The row is hidden only when the config says false outright; a missing config or flag
        // leaves it visible.
        if (ConfigHelper.mtConfig?.trafficLogShow == false) binding.trafficLogView.gone()
        load()
    }

    // Maps checked to 1 and unchecked to 0, the same encoding the info collector reads back.
    private val CompoundButton.remind get() = if (isChecked) 1 else 0

    // !cb.isChecked is the state before the click. It travels with the view id so the
    // UserUpdateUiState handler can restore it.
    private fun update(cb: CompoundButton, request: UserUpdateRequest) =
        mViewModel.sendUiIntent(UserIntent.UserUpdate(cb.id, !cb.isChecked, request))

    private fun load() {
        mViewModel.sendUiIntent(UserIntent.Info())
        mViewModel.sendUiIntent(UserIntent.Stat())
        mViewModel.sendUiIntent(UserIntent.GetSubscribe())
    }

    // With a plan id, the plan is requested from the shop view model and the reset-traffic row is
    // shown; without one, the plan line shows the no-subscription text. expired_at is in seconds
    // and is multiplied by 1000 for DateFormat, so 60 becomes 60000 ms. A null expiry shows the
    // long-term text.
    private fun showSub(bean: SubBean) {
        mSubBean = bean
        bean.plan_id?.let {
            mShopViewModel.sendUiIntent(ShopIntent.Plan(it))
            // This screen's code only makes the row visible and never hides it again.
            binding.resetTrafficView.visible()
        } ?: run { binding.planView.text = getString(R.string.profile_plan, getString(R.string.no_current_sub_tips)) }
        binding.expireView.text = getString(R.string.profile_expire,
            bean.expired_at?.let { DateFormat.getDateInstance().format(it * 1000) } ?: getString(R.string.long_term))
        // trafficShow returns the used and total texts as a pair, which fill the traffic line in
        // that order.
        val (used, total) = trafficShow(bean)
        binding.trafficView.text = getString(R.string.profile_traffic, used, total)
    }
}
