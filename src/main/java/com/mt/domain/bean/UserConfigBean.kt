/*
 * User-side config from userConfig(): the currency symbol and the withdrawal options.
 */
package com.mt.domain.bean

data class UserConfigBean(
    val currency_symbol: String? = null,
    val withdraw_methods: List<String>? = null,
    val withdraw_close: Int? = 0,
)
