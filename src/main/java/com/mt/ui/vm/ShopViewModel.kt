/*
 * Turns shop intents into screen state: each intent runs one or two repository calls through
 * requestWithFlow and writes the result into its own field of ShopState with sendUiState and copy.
 * PlanList and Plan first fetch the user config, then the plan data, and put both results into
 * Success. A failure at either step gives Error followed by Done. Coupon checks and order saving
 * show a loading indicator and record only success. The chosen plan is kept apart from this state,
 * in LiveData.
 */
package com.mt.ui.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.mt.R
import com.mt.base.BaseViewModel
import com.mt.base.IUiIntent
import com.mt.data.local.ConfigHelper
import com.mt.domain.bean.PlanBean
import com.mt.domain.model.PlanDetailModel
import com.mt.domain.repository.ApiRepository
import com.mt.ui.intent.ShopIntent
import com.mt.ui.state.OrderSaveUiState
import com.mt.ui.state.PlanListUiState
import com.mt.ui.state.PlanUiState
import com.mt.ui.state.ShopState
import com.mt.ui.state.VerifyCouponsUiState
import com.mt.utils.getString

class ShopViewModel(
    private val api: ApiRepository
) : BaseViewModel<ShopState, ShopIntent>() {

    // 选中的套餐数据
    private val _selectedPlan = MutableLiveData<PlanDetailModel>()

    /**
     * Read-only view, so only setSelectPlan can change the chosen plan.
     */
    val selectedPlan: LiveData<PlanDetailModel> get() = _selectedPlan

    /**
     * Every sub-state starts at INIT until its intent is handled.
     */
    override suspend fun initUiState(): ShopState = ShopState(
            planListUiState = PlanListUiState.INIT,
            planUiState = PlanUiState.INIT,
            verifyCouponsUiState = VerifyCouponsUiState.INIT,
            orderSaveUiState = OrderSaveUiState.INIT
        )

    override suspend fun handleIntent(intent: IUiIntent) {
        if (intent is ShopIntent.PlanList) {
            // The config result bean is captured here and passed into the Success of the inner
            // call. If the config call fails, the outer onError sends Error and then Done itself,
            // because the inner request and its onComplete never start.
            requestWithFlow(
                request = { api.userConfig() },
                onSuccess = { bean ->
                    requestWithFlow(
                        request = { api.planList() },
                        onSuccess = { list ->
                            val blackIds = ConfigHelper.mtConfig?.shop?.shopExcludeIds
                            if (!blackIds.isNullOrEmpty()) {
                                // Plans whose id is in the configured exclude list are dropped,
                                // and order is kept. For example, exclude ids [3] and plans with
                                // ids 1, 2, 3 give shown plans 1 and 2.
                                val shownPlans = arrayListOf<PlanBean>()
                                list.forEach { item ->
                                    if (!blackIds.contains(item.id)) {
                                        shownPlans.add(item)
                                    }
                                }
                                sendUiState { copy(planListUiState = PlanListUiState.Success(bean, shownPlans)) }
                            } else {
                                // With no config, or an empty exclude list, the fetched list is
                                // shown unchanged.
                                sendUiState { copy(planListUiState = PlanListUiState.Success(bean, list)) }
                            }
                        },
                        onError = { msg -> sendUiState { copy(planListUiState = PlanListUiState.Error(msg)) } },
                        onComplete = { sendUiState { copy(planListUiState = PlanListUiState.Done) } }
                    )
                },
                onError = { msg ->
                    sendUiState { copy(planListUiState = PlanListUiState.Error(msg)) }
                    sendUiState { copy(planListUiState = PlanListUiState.Done) }
                }
            )
        } else if (intent is ShopIntent.Plan) {
            // This follows the same config-then-data chain as PlanList, using the plan id carried
            // by the intent.
            requestWithFlow(
                request = { api.userConfig() },
                onSuccess = { bean ->
                    requestWithFlow(
                        request = { api.plan(intent.id) },
                        onSuccess = { planBean -> sendUiState { copy(planUiState = PlanUiState.Success(bean, planBean)) } },
                        onError = { msg -> sendUiState { copy(planUiState = PlanUiState.Error(msg)) } },
                        onComplete = { sendUiState { copy(planUiState = PlanUiState.Done) } }
                    )
                },
                onError = { msg ->
                    sendUiState { copy(planUiState = PlanUiState.Error(msg)) }
                    sendUiState { copy(planUiState = PlanUiState.Done) }
                }
            )
        } else if(intent is ShopIntent.VerifyCoupons) {
            // Only success updates the state, and no error or completion handler is passed here.
            requestWithFlow(
                showLoading = true,
                loadingMessage = getString(R.string.verifying),
                request = { api.verifyCoupons(intent.request) },
                onSuccess = { coupons -> sendUiState { copy(verifyCouponsUiState = VerifyCouponsUiState.Success(coupons)) } }
            )
        } else if(intent is ShopIntent.OrderSave) {
            // Loading is shown here without a custom message, unlike the coupon check.
            requestWithFlow(
                showLoading = true,
                request = { api.orderSave(intent.request) },
                onSuccess = { result -> sendUiState { copy(orderSaveUiState = OrderSaveUiState.Success(result)) } }
            )
        }
    }

    /**
     * 设置选中的 Plan
     */
    fun setSelectPlan(data: PlanDetailModel) {
        // Assigning value on LiveData must happen on the main thread, so callers must be on it.
        _selectedPlan.value = data
    }
}
