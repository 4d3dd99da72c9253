/*
 * Exposes the app's remote calls as suspend functions, each running one call on a shared service
 * object inside executeRequest, which comes from BaseRepository. Methods that take a request
 * object turn it into a body with the asRequestBody extension before passing it on. Methods that
 * take a String or Int pass it to the service unchanged. Because every method suspends, callers
 * must run inside a coroutine, and the result type of each is whatever executeRequest builds from
 * that service call.
 */
package com.mt.domain.repository

import com.mt.base.BaseRepository
import com.mt.domain.http.RetrofitHelper
import com.mt.domain.request.ChangePwdRequest
import com.mt.domain.request.OrderCancelRequest
import com.mt.domain.request.OrderCheckoutRequest
import com.mt.domain.request.OrderSaveRequest
import com.mt.domain.request.SignRequest
import com.mt.domain.request.TicketCloseRequest
import com.mt.domain.request.TicketNewRequest
import com.mt.domain.request.TicketReplyRequest
import com.mt.domain.request.TransferRequest
import com.mt.domain.request.UserUpdateRequest
import com.mt.domain.request.VerifyCouponsRequest
import com.mt.domain.request.WithdrawRequest
import com.mt.utils.asRequestBody

class ApiRepository : BaseRepository() {
    /**
     * The service is read from RetrofitHelper on first use, not when the repository is built, and
     * that one instance is then reused by every method here.
     */
    private val api by lazy { RetrofitHelper.apiService }
    /**
     * The request object is never sent as is; asRequestBody converts it first, and this same
     * pattern repeats for every method taking a request class.
     */
    suspend fun changePwd(request: ChangePwdRequest) = executeRequest {
        api.changePwd(request.asRequestBody)
    }

    suspend fun config() = executeRequest {
        api.config()
    }

    suspend fun getSubscribe() = executeRequest {
        api.getSubscribe()
    }

    suspend fun info() = executeRequest {
        api.info()
    }

    /**
     * The service receives a fixed 100 here, so callers have no way to pass a different value
     * through this method.
     */
    suspend fun inviteDetails() = executeRequest {
        api.inviteDetails(100)
    }

    suspend fun inviteFetch() = executeRequest {
        api.inviteFetch()
    }

    suspend fun inviteNew() = executeRequest {
        api.inviteNew()
    }

    suspend fun mtConfig() = executeRequest {
        api.mtConfig()
    }

    suspend fun notice() = executeRequest {
        api.notice()
    }

    suspend fun orderCancel(request: OrderCancelRequest) = executeRequest {
        api.orderCancel(request.asRequestBody)
    }

    /**
     * The trade number goes straight to the service with no body conversion, as with orderDetails
     * below.
     */
    suspend fun orderCheck(tradeNo: String) = executeRequest {
        api.orderCheck(tradeNo)
    }

    suspend fun orderCheckout(request: OrderCheckoutRequest) = executeRequest {
        api.orderCheckout(request.asRequestBody)
    }

    suspend fun orderDetails(tradeNo: String) = executeRequest {
        api.orderDetails(tradeNo)
    }

    suspend fun orderList() = executeRequest {
        api.orderList()
    }

    suspend fun orderSave(request: OrderSaveRequest) = executeRequest {
        api.orderSave(request.asRequestBody)
    }

    suspend fun paymentList() = executeRequest {
        api.paymentList()
    }

    suspend fun plan(id: Int) = executeRequest {
        api.plan(id)
    }

    suspend fun planList() = executeRequest {
        api.planList()
    }

    /**
     * resetPwd, sendEmailVerify, signIn and signUp all take SignRequest and differ only in which
     * service method receives the converted body.
     */
    suspend fun resetPwd(request: SignRequest) = executeRequest {
        api.resetPwd(request.asRequestBody)
    }

    suspend fun sendEmailVerify(request: SignRequest) = executeRequest {
        api.sendEmailVerify(request.asRequestBody)
    }

    suspend fun signIn(request: SignRequest) = executeRequest {
        api.signIn(request.asRequestBody)
    }

    suspend fun signUp(request: SignRequest) = executeRequest {
        api.signUp(request.asRequestBody)
    }

    suspend fun stat() = executeRequest {
        api.stat()
    }

    suspend fun ticketClose(request: TicketCloseRequest) = executeRequest {
        api.ticketClose(request.asRequestBody)
    }

    suspend fun ticketList() = executeRequest {
        api.ticketList()
    }

    /**
     * The ticket id is passed through unchanged, as plan does with its id.
     */
    suspend fun ticketMsg(id: Int) = executeRequest {
        api.ticketMsg(id)
    }

    suspend fun ticketNew(request: TicketNewRequest) = executeRequest {
        api.ticketNew(request.asRequestBody)
    }

    suspend fun ticketReply(request: TicketReplyRequest) = executeRequest {
        api.ticketReply(request.asRequestBody)
    }

    suspend fun trafficLog() = executeRequest {
        api.trafficLog()
    }

    suspend fun transfer(request: TransferRequest) = executeRequest {
        api.transfer(request.asRequestBody)
    }

    suspend fun userConfig() = executeRequest {
        api.userConfig()
    }

    suspend fun userUpdate(request: UserUpdateRequest) = executeRequest {
        api.userUpdate(request.asRequestBody)
    }

    suspend fun verifyCoupons(request: VerifyCouponsRequest) = executeRequest {
        api.verifyCoupons(request.asRequestBody)
    }

    /**
     * The token string is passed directly rather than wrapped in a request body.
     */
    suspend fun version(token: String) = executeRequest {
        api.version(token)
    }

    suspend fun withdraw(request: WithdrawRequest) = executeRequest {
        api.withdraw(request.asRequestBody)
    }

}
