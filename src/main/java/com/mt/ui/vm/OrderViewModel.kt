/*
 * Turns order intents into OrderState updates. handleIntent sends each OrderIntent to an
 * ApiRepository call through requestWithFlow or requestAnyWithFlow, and their callbacks write one
 * slice of the state with sendUiState. Some callbacks send new intents back with sendUiIntent, so
 * a checkout can reload the details and the status check keeps re-sending itself. tradeNo must be
 * set before Details or Check is sent, because both read it instead of taking it from the intent.
 * The three flags carry state across intents and the code here only ever sets them to false.
 */
package com.mt.ui.vm

import com.mt.base.BaseViewModel
import com.mt.base.IUiIntent
import com.mt.domain.bean.OrderBean
import com.mt.domain.bean.PaymentBean
import com.mt.domain.bean.UserConfigBean
import com.mt.domain.http.utils.ApiResponse
import com.mt.domain.repository.ApiRepository
import com.mt.ui.intent.OrderIntent
import com.mt.ui.state.CancelUiState
import com.mt.ui.state.CheckoutUiState
import com.mt.ui.state.DetailsUiState
import com.mt.ui.state.ListUiState
import com.mt.ui.state.OrderState
import com.mt.ui.state.PaymentListUiState
import kotlinx.coroutines.delay

class OrderViewModel(private val api: ApiRepository) : BaseViewModel<OrderState, OrderIntent>() {

    /**
     * Read when the details and check requests run, not when their intents are created.
     */
    var tradeNo = ""
    /**
     * Cleared on the first details failure, so only that one error reaches the UI and later
     * failures from either request are dropped.
     */
    private var mFirstDetail = true
    /**
     * Lets the first poll run at once; each later Check waits 3000 ms before calling the API.
     */
    private var mFirstCheck = true
    /**
     * Goes false once a check sees a non-zero status, and from then on every Check intent returns
     * at the guard.
     */
    private var mOpenCheck = true

    /**
     * All five slices start at INIT until an intent replaces them.
     */
    override suspend fun initUiState(): OrderState {
        return OrderState(
            DetailsUiState.INIT,
            PaymentListUiState.INIT,
            CancelUiState.INIT,
            ListUiState.INIT,
            CheckoutUiState.INIT,
        )
    }

    override suspend fun handleIntent(intent: IUiIntent) {
        // Each branch uses copy to change only its own slice and keeps the other slices as they
        // were.
        when (intent) {
            is OrderIntent.Details -> {
                // Load the user config first, then the order details with it
                requestWithFlow(
                    request = { api.userConfig() },
                    onStart = {
                        if (intent.loading) sendUiState { copy(detailsUiState = DetailsUiState.Loading(true)) }
                    },
                    onSuccess = { config: UserConfigBean ->
                        requestWithFlow(
                            request = { api.orderDetails(tradeNo) },
                            onSuccess = { order: OrderBean ->
                                sendUiState { copy(detailsUiState = DetailsUiState.Success(config, order)) }
                            },
                            onError = { msg: String ->
                                if (mFirstDetail) {
                                    mFirstDetail = false
                                    sendUiState { copy(detailsUiState = DetailsUiState.Error(msg)) }
                                }
                            },
                            onComplete = {
                                if (intent.loading) sendUiState { copy(detailsUiState = DetailsUiState.Loading(false)) }
                            },
                        )
                    },
                    onError = { msg: String ->
                        if (intent.loading) sendUiState { copy(detailsUiState = DetailsUiState.Loading(false)) }
                        if (mFirstDetail) {
                            // Loading is turned off here because the inner request, whose
                            // onComplete would do it, is never started when the config call fails.
                            mFirstDetail = false
                            sendUiState { copy(detailsUiState = DetailsUiState.Error(msg)) }
                        }
                    },
                )
            }

            is OrderIntent.PaymentList -> {
                // Only success changes the state; a failure leaves paymentListUiState as it was.
                requestWithFlow(
                    request = { api.paymentList() },
                    onSuccess = { payments: List<PaymentBean> ->
                        sendUiState { copy(paymentListUiState = PaymentListUiState.Success(payments)) }
                    },
                )
            }

            is OrderIntent.Cancel -> {
                // Only a false result is published; a true result changes no state here.
                requestWithFlow(
                    showLoading = true,
                    request = { api.orderCancel(intent.request) },
                    onSuccess = { cancelled: Boolean ->
                        if (!cancelled) {
                            sendUiState { copy(cancelUiState = CancelUiState.Error) }
                        }
                    },
                )
            }

            is OrderIntent.List -> {
                // Whenever onComplete runs, Done replaces the Success or Error just sent, so
                // observers must act on that earlier value.
                requestWithFlow(
                    request = { api.orderList() },
                    onSuccess = { orders: List<OrderBean> ->
                        sendUiState { copy(listUiState = ListUiState.Success(orders)) }
                    },
                    onError = { msg: String ->
                        sendUiState { copy(listUiState = ListUiState.Error(msg)) }
                    },
                    onComplete = {
                        sendUiState { copy(listUiState = ListUiState.Done) }
                    },
                )
            }

            is OrderIntent.Checkout -> {
                // The branch depends on the runtime type of the data. For example, true sends
                // Details(true), which shows loading during the reload. A String publishes the
                // whole response. A null response or any other type changes nothing.
                requestAnyWithFlow(
                    showLoading = true,
                    request = { api.orderCheckout(intent.request) },
                    onSuccess = { response: ApiResponse<Any>? ->
                        val data = response?.data
                        if (data is Boolean) {
                            sendUiIntent(OrderIntent.Details(data))
                        } else if (data is String) {
                            sendUiState { copy(checkoutUiState = CheckoutUiState.Success(response)) }
                        }
                    },
                )
            }

            is OrderIntent.Check -> {
                if (!mOpenCheck) return

                // Polls the order status every 3 seconds (the first check runs at once)
                // until it is no longer 0, then reloads the details.
                requestWithFlow(
                    request = {
                        if (!mFirstCheck) {
                            delay(3000)
                        }
                        mFirstCheck = false

                        api.orderCheck(tradeNo)
                    },
                    onSuccess = { status: Int ->
                        if (status == 0) {
                            // Each round after the first waits 3 s, so a status that stays 0 for
                            // about 9 s takes roughly four calls.
                            sendUiIntent(OrderIntent.Check)
                        } else {
                            // Cleared before the reload, so a Check already queued stops at the
                            // guard and does not poll again.
                            mOpenCheck = false
                            sendUiIntent(OrderIntent.Details(true))
                        }
                    },
                )
            }
        }
    }
}
