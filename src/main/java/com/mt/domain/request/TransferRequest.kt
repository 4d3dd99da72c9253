/*
 * Body for transfer; the amount is an Int, so it has no fractional part.
 */
package com.mt.domain.request

data class TransferRequest(
    var transfer_amount: Int? = null,
)
