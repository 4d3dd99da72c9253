/*
 * Body for verifyCoupons: the code, checked against one plan_id.
 */
package com.mt.domain.request

data class VerifyCouponsRequest(
    var code: String? = null,
    var plan_id: Int? = null,
)
