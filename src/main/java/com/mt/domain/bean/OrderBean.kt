/*
 * An order from orderDetails or orderList, embedding the full PlanBean it was placed for.
 */
package com.mt.domain.bean

data class OrderBean(
    val trade_no: String? = null,
    val plan: PlanBean? = null,
    val period: String? = null,
    val total_amount: Int? = null,
    val status: Int? = null,//0 待支付, 1 开通中, 2 已取消, 3 已完成, 4 已折抵
    val created_at: Long? = null,
)
