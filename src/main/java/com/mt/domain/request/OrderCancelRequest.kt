/*
 * Identifies the order to cancel by trade_no for orderCancel.
 */
package com.mt.domain.request

data class OrderCancelRequest(
    var trade_no: String? = null,
)
