/*
 * Lists purchasable plans from ShopViewModel and sends a tapped plan either to a detail sheet or
 * to the configuration screen. main sets up the status bar, toolbar, pull-to-refresh and adapter,
 * subscribes to login redirects and plan-list state, then sends the first PlanList intent, and a
 * refresh sends the same intent again. Each Success replaces the list and stores the currency
 * symbol on the adapter, and onPlanItemClick later copies that symbol into the selected plan. A
 * tapped plan's features are parsed from JSON; if there are any, the plan becomes the view model's
 * selected plan and PlanDetailSheet opens, otherwise PlanConfigActivity starts.
 */
package com.mt.ui.screen.shop

import android.view.View
import com.chad.library.adapter4.BaseQuickAdapter
import com.github.kr328.clash.common.util.intent
import com.google.firebase.OooO0O0_2
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mt.R
import com.mt.base.BaseActivity
import com.mt.base.LoadUiIntent
import com.mt.data.local.ConfigHelper
import com.mt.databinding.ActivityPlanChooseBinding
import com.mt.domain.model.PlanDetailModel
import com.mt.ui.adapter.PlanChooseAdapter
import com.mt.ui.intent.ShopIntent
import com.mt.ui.state.PlanListUiState
import com.mt.ui.vm.ShopViewModel
import com.mt.utils.ActivityManager
import com.mt.utils.applyRefresh
import com.mt.utils.applyStatus
import com.mt.utils.applyToolbar
import com.mt.utils.collectLoadIntentFlow
import com.mt.utils.collectUiStateFlow
import com.mt.utils.id
import com.mt.utils.inflateStateView
import com.mt.utils.name
import com.mt.utils.traffic
import org.koin.androidx.viewmodel.ext.android.viewModel

class PlanChooseActivity : BaseActivity<ActivityPlanChooseBinding, Any>(ActivityPlanChooseBinding::inflate) {
    private val mShopViewModel by viewModel<ShopViewModel>()
    private val rvAdapter by lazy { PlanChooseAdapter() }

    override suspend fun main() {
        applyStatus()
        applyToolbar()
        applyRefresh { mShopViewModel.sendUiIntent(ShopIntent.PlanList()) }
        binding.recyclerView.adapter = rvAdapter
        rvAdapter.isStateViewEnable = true
        // The loading animation is the state view until the first result arrives; Error and
        // Success each replace it with an empty-state view.
        rvAdapter.stateView = inflateStateView(
            R.raw.lottie_loading,
            getString(R.string.please_wait),
        )
        rvAdapter.addOnItemChildClickListener(R.id.slView, ::onPlanItemClick)

        mShopViewModel.collectLoadIntentFlow(this) {
            if (it == LoadUiIntent.ToLogin) ActivityManager.toLogin(this)
        }

        mShopViewModel.collectUiStateFlow(this, { it.planListUiState }) {
            when (it) {
                is PlanListUiState.INIT -> {}
                is PlanListUiState.Error -> {
                    // Clearing the list makes the state view, which carries the error message, the
                    // visible content.
                    rvAdapter.submitList(null)
                    rvAdapter.stateView = inflateStateView(R.raw.lottie_empty, it.msg)
                }
                is PlanListUiState.Success -> {
                    rvAdapter.currencySymbol = it.bean.currency_symbol ?: OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf())
                    rvAdapter.submitList(it.list)
                    // This empty view only shows when the submitted list has no items.
                    rvAdapter.stateView = inflateStateView(R.raw.lottie_empty, getString(R.string.no_data))
                }
                is PlanListUiState.Done -> {
                    // Done only stops the refresh spinner and leaves the list and state view
                    // unchanged.
                    binding.refreshLayout.isRefreshing = false
                }
            }
        }

        // Both collectors are registered before this first request is sent.
        mShopViewModel.sendUiIntent(ShopIntent.PlanList())
    }

    private fun onPlanItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // getItem gives null for a position outside the list, and the click is then ignored.
        val item = rvAdapter.getItem(position) ?: return
        // A matching description from the remote config overrides the plan's own content
        val content = ConfigHelper.mtConfig?.shop?.description?.find { it.id == item.id }?.content ?: item.content
        val features =
            try {
                // Null or empty content skips parsing, and malformed JSON is caught, so both cases
                // end as an empty feature list.
                content?.takeIf { it.isNotEmpty() }?.let {
                    Gson().fromJson<List<PlanDetailModel.Feature>>(it, object : TypeToken<List<PlanDetailModel.Feature>>() {}.type)
                }
            } catch (e: Exception) {
                null
            }.orEmpty()
        // For example, content "[]" or unparseable text yields no features, so the plan goes
        // straight to configuration, with 0 passed for a missing traffic amount or id.
        if (features.isEmpty()) {
            startActivity(
                PlanConfigActivity::class.intent
                    .name(item.name.orEmpty())
                    .traffic(item.transfer_enable ?: 0L)
                    .id(item.id ?: 0),
            )
            return
        }
        // The selected plan is set on the shared view model before the sheet is shown.
        mShopViewModel.setSelectPlan(
            PlanDetailModel().apply {
                showPriceAndAction = true
                symbol = rvAdapter.currencySymbol
                this.item = item
                this.features = features
            })
        PlanDetailSheet().show(supportFragmentManager, OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()))
    }
}
