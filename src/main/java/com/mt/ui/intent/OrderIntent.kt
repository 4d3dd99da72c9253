/*
 * Closed set of order intents, mixing data classes that carry payloads or flags with singleton
 * objects for requests that take no parameters.
 */
package com.mt.ui.intent

import com.mt.base.IUiIntent
import com.mt.domain.request.OrderCancelRequest
import com.mt.domain.request.OrderCheckoutRequest

sealed class OrderIntent : IUiIntent {
    /**
     * The loading flag defaults to true.
     */
    data class Details(val loading: Boolean = true) : OrderIntent()
    object List : OrderIntent()
    data class Checkout(val request: OrderCheckoutRequest) : OrderIntent()
    data class Cancel(val request: OrderCancelRequest) : OrderIntent()
    object Check : OrderIntent()
    object PaymentList : OrderIntent()
}
