/*
 * Lets the user buy a plan. The name and traffic from the intent show at once and are replaced
 * when the Plan request succeeds. cycles() turns the plan's prices into selectable periods, and
 * choosing a period or verifying a coupon both call showTotal() to recompute the price. Buy either
 * shows the configured buy tip dialog or places the order directly. An OrderSave success opens the
 * order details and closes this screen.
 */
package com.mt.ui.screen.shop

import com.github.kr328.clash.common.util.intent
import com.mt.base.BaseActivity
import com.mt.base.LoadUiIntent
import com.mt.data.ENV
import com.mt.data.local.ConfigHelper
import com.mt.databinding.ActivityPlanConfigBinding
import com.mt.domain.bean.CouponsBean
import com.mt.domain.bean.PlanBean
import com.mt.domain.model.PayCycleModel
import com.mt.domain.request.OrderSaveRequest
import com.mt.domain.request.VerifyCouponsRequest
import com.mt.ui.adapter.PayCycleAdapter
import com.mt.ui.components.TipsDialog
import com.mt.ui.intent.ShopIntent
import com.mt.ui.state.OrderSaveUiState
import com.mt.ui.state.PlanUiState
import com.mt.ui.state.VerifyCouponsUiState
import com.mt.ui.vm.ShopViewModel
import com.mt.utils.ActivityManager
import com.mt.utils.applyStatus
import com.mt.utils.applyToolbar
import com.mt.utils.collectLoadIntentFlow
import com.mt.utils.collectUiStateFlow
import com.mt.utils.getId
import com.mt.utils.getName
import com.mt.utils.getTraffic
import com.mt.utils.matchTrafficUnlimited
import com.mt.utils.toPriceShow
import com.mt.utils.toastError
import com.mt.utils.tradeNo
import org.koin.androidx.viewmodel.ext.android.viewModel

/** A plan's periods and prices, a coupon, the buy tip, then the order and its details. */
class PlanConfigActivity : BaseActivity<ActivityPlanConfigBinding, Any>({ ActivityPlanConfigBinding.inflate(it) }) {
    private val mViewModel: ShopViewModel by viewModel()
    private val rvAdapter by lazy { PayCycleAdapter() }
    // The plan id comes from the intent, 0 when absent. It is used for the plan load, coupon
    // checks and the order.
    private val planId by lazy { intent.getId() ?: 0 }
    // The last verified coupon. This code never clears it; it is replaced only when another
    // verification succeeds, and its code goes with the order.
    private var coupon: CouponsBean? = null

    override suspend fun main() {
        applyStatus()
        applyToolbar()
        binding.name = intent.getName()
        binding.traffic = intent.getTraffic().matchTrafficUnlimited()
        binding.cycleList.adapter = rvAdapter
        rvAdapter.setOnItemClickListener { _, _, position ->
            rvAdapter.items.forEachIndexed { i, item -> item.checked = i == position }
            rvAdapter.notifyDataSetChanged()
            showTotal()
        }
        mViewModel.collectLoadIntentFlow(this) {
            when (it) {
                is LoadUiIntent.Loading -> if (it.show) loadingDialog.show(it.text) else loadingDialog.dismiss()
                is LoadUiIntent.Error -> if (it.show) it.msg?.toastError()
                LoadUiIntent.ToLogin -> ActivityManager.toLogin(this)
            }
        }
        mViewModel.collectUiStateFlow(this, { it.planUiState }) {
            when (it) {
                is PlanUiState.Success -> {
                    // The currency symbol is kept on the adapter, and showTotal() reads it back
                    // from there.
                    rvAdapter.currencySymbol = it.bean.currency_symbol.orEmpty()
                    binding.name = it.plan.name
                    binding.traffic = it.plan.transfer_enable.matchTrafficUnlimited()
                    rvAdapter.submitList(cycles(it.plan))
                    showTotal()
                }
                is PlanUiState.Error -> it.msg.toastError()
                else -> {}
            }
        }
        mViewModel.collectUiStateFlow(this, { it.verifyCouponsUiState }) {
            if (it is VerifyCouponsUiState.Success) {
                coupon = it.bean
                showTotal()
            }
        }
        mViewModel.collectUiStateFlow(this, { it.orderSaveUiState }) {
            if (it is OrderSaveUiState.Success) {
                startActivity(OrderDetailsActivity::class.intent.tradeNo(it.tradeNo))
                finish()
            }
        }
        binding.couponButton.setOnClickListener {
            val code = binding.couponInput.text.toString().trim()
            // A blank code is ignored without any message.
            if (code.isNotEmpty()) mViewModel.sendUiIntent(ShopIntent.VerifyCoupons(VerifyCouponsRequest(code, planId)))
        }
        binding.buyButton.setOnClickListener {
            val buyTip = ConfigHelper.mtConfig?.buyTip
            // The tip dialog appears only when the config has a buyTip with show true; otherwise
            // the order is placed straight away.
            if (buyTip?.show == true) TipsDialog(this).show { PlanConfigBuyTipDialogAction(buyTip, this@PlanConfigActivity)(it) }
            else placeOrder()
        }
        // The plan is requested after all collectors are registered, so its Success fills the
        // list.
        mViewModel.sendUiIntent(ShopIntent.Plan(planId))
    }

    /** The plan's periods that have a price, the first one chosen. */
    private fun cycles(plan: PlanBean) = with(ENV.DICT) {
        // The order of the triples sets the display order. Nulls are dropped before indexing, so
        // the first priced period is the one checked; with only quarter and year prices, quarter
        // starts checked. price is non-null after the filter.
        listOf(
            Triple(MONTH_PRICE_KEY, MONTH_PRICE_TEXT, plan.month_price),
            Triple(QUARTER_PRICE_KEY, QUARTER_PRICE_TEXT, plan.quarter_price),
            Triple(HALF_YEAR_PRICE_KEY, HALF_YEAR_PRICE_TEXT, plan.half_year_price),
            Triple(YEAR_PRICE_KEY, YEAR_PRICE_TEXT, plan.year_price),
            Triple(TWO_YEAR_PRICE_KEY, TWO_YEAR_PRICE_TEXT, plan.two_year_price),
            Triple(THREE_YEAR_PRICE_KEY, THREE_YEAR_PRICE_TEXT, plan.three_year_price),
            Triple(ONETIME_PRICE_KEY, ONETIME_PRICE_TEXT, plan.onetime_price),
        )
    }.filter { it.third != null }.mapIndexed { i, (key, text, price) -> PayCycleModel(key, text, price!!, i == 0) }

    /** The chosen period's price less the coupon (type 1: an amount, 2: a percentage). */
    private fun showTotal() {
        // With no checked period, for example before the plan loads, nothing is shown.
        val price = rvAdapter.items.firstOrNull { it.checked }?.price ?: return
        // Type 2 takes a percentage with integer division: price 999 and value 15 gives 14985 /
        // 100 = 149. Any other type takes value as a flat amount. With no coupon, off is null.
        val off = coupon?.run { if (type == 2) price * (value ?: 0) / 100 else value ?: 0 }
        val symbol = rvAdapter.currencySymbol
        binding.discount = off?.let { "$symbol ${it.toPriceShow()}" }
        // The total never goes below 0: a price of 500 with a flat coupon of 800 shows 0. The
        // discount text is null when there is no coupon.
        binding.total = "$symbol ${maxOf(0, price - (off ?: 0)).toPriceShow()}"
    }

    fun placeOrder() {
        // With no checked period, no order is sent.
        val cycle = rvAdapter.items.firstOrNull { it.checked } ?: return
        // The coupon code is null when no coupon has been verified.
        mViewModel.sendUiIntent(ShopIntent.OrderSave(OrderSaveRequest(planId, cycle.period, coupon?.code)))
    }
}
