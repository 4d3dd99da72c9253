/*
 * Closed set of invite intents; only Transfer and Withdraw carry request payloads.
 */
package com.mt.ui.intent

import com.mt.base.IUiIntent
import com.mt.domain.request.TransferRequest
import com.mt.domain.request.WithdrawRequest

sealed class InviteIntent : IUiIntent {
    /**
     * Plain class, so separate instances are never equal.
     */
    class Fetch : InviteIntent()
    class Details : InviteIntent()
    class Transfer(val request: TransferRequest) : InviteIntent()
    class Withdraw(val request: WithdrawRequest) : InviteIntent()
    class New : InviteIntent()
    class UserConfig : InviteIntent()
}
