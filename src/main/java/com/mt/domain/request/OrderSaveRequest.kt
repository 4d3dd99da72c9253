/*
 * Body for orderSave; coupon_code may stay null when no coupon is used.
 */
package com.mt.domain.request

data class OrderSaveRequest(
    var plan_id: Int? = null,
    var period: String? = null,
    var coupon_code: String? = null,
)
