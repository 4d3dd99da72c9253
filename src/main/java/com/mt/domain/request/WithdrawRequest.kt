/*
 * Body for withdraw: the method and the account, both strings.
 */
package com.mt.domain.request

data class WithdrawRequest(
    var withdraw_method: String? = null,
    var withdraw_account: String? = null,
)
