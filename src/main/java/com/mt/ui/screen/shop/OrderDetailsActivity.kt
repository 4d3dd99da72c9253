/*
 * Shows one order, found by the trade number in its intent: its details, payment methods, checkout
 * and cancel. The trade number is copied into the view model before any intent is sent. Detail
 * states go to DetailsStateHandler, and loadOrderUi renders an order and, while it is pending,
 * sends Check. The payment list preselects its first entry. Checkout sends the chosen method and
 * opens the returned string in a browser, and cancel goes through a confirm dialog, with a failure
 * shown as a toast.
 */
package com.mt.ui.screen.shop

import com.mt.R
import com.mt.base.BaseActivity
import com.mt.base.LoadUiIntent
import com.mt.databinding.ActivityOrderDetailBinding
import com.mt.domain.bean.OrderBean
import com.mt.domain.bean.UserConfigBean
import com.mt.domain.model.PayMethodModel
import com.mt.domain.request.OrderCheckoutRequest
import com.mt.ui.adapter.PayMethodAdapter
import com.mt.ui.components.TipsDialog
import com.mt.ui.intent.OrderIntent
import com.mt.ui.state.CancelUiState
import com.mt.ui.state.CheckoutUiState
import com.mt.ui.state.PaymentListUiState
import com.mt.ui.vm.OrderViewModel
import com.mt.utils.ActivityManager
import com.mt.utils.applyStatus
import com.mt.utils.applyToolbar
import com.mt.utils.collectLoadIntentFlow
import com.mt.utils.collectUiStateFlow
import com.mt.utils.getTradeNo
import com.mt.utils.openInBrowser
import com.mt.utils.toPriceShow
import com.mt.utils.toastError
import org.koin.androidx.viewmodel.ext.android.viewModel

/** One order, by the trade number its intent carries (`tradeNo(..)`): payment method, checkout, status polling, cancel. */
class OrderDetailsActivity : BaseActivity<ActivityOrderDetailBinding, Any>({ ActivityOrderDetailBinding.inflate(it) }) {
    val mViewModel: OrderViewModel by viewModel()
    // An intent without a trade number gives an empty string.
    val mTradeNo by lazy { intent.getTradeNo().orEmpty() }
    private val payAdapter by lazy { PayMethodAdapter() }

    override suspend fun main() {
        applyStatus()
        applyToolbar()
        // Details(), PaymentList and Check carry no trade number of their own, so the view model's
        // field is set before the first of them is sent.
        mViewModel.tradeNo = mTradeNo
        binding.payList.adapter = payAdapter
        payAdapter.setOnItemClickListener { _, _, position ->
            payAdapter.items.forEachIndexed { i, item -> item.checked = i == position }
            payAdapter.notifyDataSetChanged()
        }
        val detailsHandler = DetailsStateHandler(this)
        mViewModel.collectLoadIntentFlow(this) {
            when (it) {
                is LoadUiIntent.Loading -> if (it.show) loadingDialog.show(it.text) else loadingDialog.dismiss()
                is LoadUiIntent.Error -> if (it.show) it.msg?.toastError()
                LoadUiIntent.ToLogin -> ActivityManager.toLogin(this)
            }
        }
        mViewModel.collectUiStateFlow(this, { it.detailsUiState }) { detailsHandler.handle(it) }
        mViewModel.collectUiStateFlow(this, { it.paymentListUiState }) {
            if (it is PaymentListUiState.Success) {
                // The first payment starts checked. A null id becomes 0 and a null name becomes
                // empty.
                payAdapter.submitList(it.list.mapIndexed { i, payment -> PayMethodModel(payment.id ?: 0, payment.name.orEmpty(), i == 0) })
            }
        }
        mViewModel.collectUiStateFlow(this, { it.checkoutUiState }) {
            // Only a String payload is passed on; any other type becomes null.
            if (it is CheckoutUiState.Success) openInBrowser(it.bean.data as? String)
        }
        mViewModel.collectUiStateFlow(this, { it.cancelUiState }) {
            if (it is CancelUiState.Error) R.string.shop_cancel_failed.toastError()
        }
        binding.checkoutButton.setOnClickListener {
            // If no item is checked, the request carries a null method.
            val method = payAdapter.items.firstOrNull { it.checked }?.id
            mViewModel.sendUiIntent(OrderIntent.Checkout(OrderCheckoutRequest(mTradeNo, method)))
        }
        binding.cancelButton.setOnClickListener { TipsDialog(this).show { CancelOrderDialog(this@OrderDetailsActivity)(it) } }
        mViewModel.sendUiIntent(OrderIntent.Details())
        mViewModel.sendUiIntent(OrderIntent.PaymentList)
    }

    fun loadOrderUi(config: UserConfigBean, bean: OrderBean) {
        // The status is used as an index: 0 is pending payment, 1 pending active, 2 canceled, 3
        // completed and 4 converted. A null status becomes -1, and that or any value out of range
        // gives a null status text.
        val status = listOf(R.string.order_pending_payment, R.string.order_pending_active, R.string.order_canceled,
            R.string.order_completed, R.string.order_converted).getOrNull(bean.status ?: -1)
        binding.planName = bean.plan?.name
        binding.status = status?.let { getString(it) }
        binding.total = config.currency_symbol.orEmpty() + " " + bean.total_amount.toPriceShow()
        binding.tradeNo = bean.trade_no
        // Only status 0 counts as pending.
        binding.pending = bean.status == 0
        // while it is pending, the status is polled: a payment or a cancel shows up in the details
        if (bean.status == 0) mViewModel.sendUiIntent(OrderIntent.Check)
    }
}
