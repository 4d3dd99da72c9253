/*
 * One entry of the list that inviteDetails returns; both fields are nullable.
 */
package com.mt.domain.bean

data class CommissionBean(
    val get_amount: Int? = null,
    val created_at: Long? = null,
)
