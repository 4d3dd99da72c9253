/*
 * Result of verifyCoupons; how value applies depends on type.
 */
package com.mt.domain.bean

data class CouponsBean(
    val code: String? = null,
    val type: Int? = null,//1 金额, 2 比例
    val value: Int? = null,
)
