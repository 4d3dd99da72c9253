/*
 * A plan from planList or plan(id), with one nullable Int price field per billing period and
 * transfer_enable held as a Long.
 */
package com.mt.domain.bean

data class PlanBean(
    val id: Int? = null,
    val name: String? = null,
    val content: String? = null,
    val transfer_enable: Long? = null,
    val month_price: Int? = null,
    val quarter_price: Int? = null,
    val half_year_price: Int? = null,
    val year_price: Int? = null,
    val two_year_price: Int? = null,
    val three_year_price: Int? = null,
    val onetime_price: Int? = null,
)
