/*
 * Body for orderCheckout: the order's trade_no plus an Int method.
 */
package com.mt.domain.request

data class OrderCheckoutRequest(
    var trade_no: String? = null,
    var method: Int? = null,
)
