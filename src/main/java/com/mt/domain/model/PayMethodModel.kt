/*
 * A selectable payment method; only checked is mutable, for marking the choice.
 */
package com.mt.domain.model

data class PayMethodModel(
    val id: Int = 0,
    val name: String = "",
    var checked: Boolean = false,
)
