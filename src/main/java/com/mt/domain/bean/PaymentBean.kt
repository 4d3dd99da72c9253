/*
 * One entry of paymentList: a numeric id and a name.
 */
package com.mt.domain.bean

data class PaymentBean(
    val id: Int? = null,
    val name: String? = null,
)
