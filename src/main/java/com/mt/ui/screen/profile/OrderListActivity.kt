/*
 * Lists the user's orders with pull-to-refresh and opens the order detail screen for a tapped row.
 * Each load is an OrderIntent.List sent to OrderViewModel, both from onResume and from the refresh
 * gesture. Results come back as ListUiState and fill the adapter or its state view. A ToLogin load
 * event sends the user to the login screen, and Done stops the refresh spinner.
 */
package com.mt.ui.screen.profile

import com.github.kr328.clash.common.util.intent
import com.mt.R
import com.mt.base.BaseActivity
import com.mt.base.LoadUiIntent
import com.mt.databinding.ActivityOrderListBinding
import com.mt.ui.adapter.OrderListAdapter
import com.mt.ui.intent.OrderIntent
import com.mt.ui.screen.shop.OrderDetailsActivity
import com.mt.ui.state.ListUiState
import com.mt.ui.vm.OrderViewModel
import com.mt.utils.applyRefresh
import com.mt.utils.applyStatus
import com.mt.utils.applyToolbar
import com.mt.utils.ActivityManager
import com.mt.utils.collectLoadIntentFlow
import com.mt.utils.collectUiStateFlow
import com.mt.utils.inflateStateView
import com.mt.utils.tradeNo
import org.koin.androidx.viewmodel.ext.android.viewModel

class OrderListActivity :
    BaseActivity<ActivityOrderListBinding, Any>({ ActivityOrderListBinding.inflate(it) }) {

    private val mViewModel: OrderViewModel by viewModel()

    /**
     * 适配器=================================================================================
     */
    private val rvAdapter: OrderListAdapter by lazy { OrderListAdapter() }

    override suspend fun main() {
        applyStatus()
        applyToolbar()
        // Refresh sends the same List intent as onResume, so both paths share the one state
        // handler below.
        applyRefresh { mViewModel.sendUiIntent(OrderIntent.List) }

        binding.rvList.adapter = rvAdapter
        rvAdapter.run {
            isStateViewEnable = true
            // The loading animation is the first state view and stays until a Success or Error
            // replaces it.
            stateView = inflateStateView(R.raw.lottie_loading, getString(R.string.please_wait))
            addOnItemChildClickListener(R.id.slItem) { adapter, _, position ->
                val item = adapter.getItem(position)
                // A row whose trade_no is null still opens the detail screen, with an empty trade
                // number.
                if (item != null) {
                    startActivity(
                        OrderDetailsActivity::class.intent
                            .tradeNo(item.trade_no ?: "")
                    )
                }
            }
        }

        /**
         * 主动事件接受
         */
        mViewModel.collectLoadIntentFlow(this) {
            if (it is LoadUiIntent.ToLogin) ActivityManager.toLogin(this@OrderListActivity)
        }

        // 状态更新
        mViewModel.collectUiStateFlow(this, { it.listUiState }) {
            when (it) {
                is ListUiState.INIT -> {
                }
                is ListUiState.Success -> {
                    rvAdapter.submitList(it.list)
                    // The state view is swapped after data arrives, so an empty list shows "no
                    // data" instead of the loading animation.
                    rvAdapter.stateView = inflateStateView(R.raw.lottie_empty, getString(R.string.no_data))
                }
                is ListUiState.Error -> {
                    // Clearing the list lets the state view show the error message in place of
                    // stale orders.
                    rvAdapter.submitList(null)
                    rvAdapter.stateView = inflateStateView(R.raw.lottie_empty, it.msg)
                }
                is ListUiState.Done -> binding.refreshLayout.setRefreshing(false)
            }
        }

    }

    override fun onResume() {
        super.onResume()
        // Loading on every resume covers the first display and also reloads the list whenever the
        // screen returns to the foreground, such as after the detail screen closes.
        mViewModel.sendUiIntent(OrderIntent.List)
    }


}
