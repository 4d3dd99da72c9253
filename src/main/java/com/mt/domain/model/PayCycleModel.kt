/*
 * One selectable billing period; checked is mutable, so a list can toggle it.
 */
package com.mt.domain.model

data class PayCycleModel(
    val period: String = "",
    val cycle: String = "",
    val price: Int = 0,
    var checked: Boolean = false,
)
