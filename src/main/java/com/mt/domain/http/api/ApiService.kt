/*
 * Declares the app's Retrofit endpoints as suspend functions, so each call runs inside a coroutine
 * and throws on a network or non-2xx failure instead of taking a callback. The paths are relative
 * and resolve against the base URL of the Retrofit instance that creates this interface. Every
 * reply is wrapped in ApiResponse. POST calls take a ready RequestBody, so the request classes
 * must be serialised before the call, while GET calls pass their arguments as query parameters.
 */
package com.mt.domain.http.api

import com.mt.domain.bean.CommissionBean
import com.mt.domain.bean.ConfigBean
import com.mt.domain.bean.CouponsBean
import com.mt.domain.bean.InfoBean
import com.mt.domain.bean.InviteBean
import com.mt.domain.bean.MtConfigBean
import com.mt.domain.bean.NoticeBean
import com.mt.domain.bean.OrderBean
import com.mt.domain.bean.PaymentBean
import com.mt.domain.bean.PlanBean
import com.mt.domain.bean.SignBean
import com.mt.domain.bean.SubBean
import com.mt.domain.bean.TicketBean
import com.mt.domain.bean.TicketMsgBean
import com.mt.domain.bean.TrafficLogBean
import com.mt.domain.bean.UserConfigBean
import com.mt.domain.bean.VersionBean
import com.mt.domain.http.utils.ApiResponse
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ApiService {
    @POST("passport/auth/login")
    suspend fun signIn(@Body body: RequestBody): ApiResponse<SignBean>

    @POST("passport/auth/register")
    suspend fun signUp(@Body body: RequestBody): ApiResponse<SignBean>

    @POST("passport/comm/sendEmailVerify")
    suspend fun sendEmailVerify(@Body body: RequestBody): ApiResponse<Boolean>

    @POST("passport/auth/forget")
    suspend fun resetPwd(@Body body: RequestBody): ApiResponse<Boolean>

    @GET("guest/comm/config")
    suspend fun config(): ApiResponse<ConfigBean>

    /**
     * Uses the same guest prefix as config(), but is decoded into MtConfigBean.
     */
    @GET("guest/mt/config")
    suspend fun mtConfig(): ApiResponse<MtConfigBean>

    /**
     * The token travels as a query parameter, so it is part of the request URL.
     */
    @GET("guest/app/version")
    suspend fun version(@Query("token") token: String): ApiResponse<VersionBean>

    @GET("user/info")
    suspend fun info(): ApiResponse<InfoBean>

    @GET("user/getSubscribe")
    suspend fun getSubscribe(): ApiResponse<SubBean>

    /**
     * data is a bare list of Ints with no field names, so callers rely on position.
     */
    @GET("user/getStat")
    suspend fun stat(): ApiResponse<List<Int>>

    @POST("user/changePassword")
    suspend fun changePwd(@Body body: RequestBody): ApiResponse<Boolean>

    @POST("user/update")
    suspend fun userUpdate(@Body body: RequestBody): ApiResponse<Boolean>

    @GET("user/comm/config")
    suspend fun userConfig(): ApiResponse<UserConfigBean>

    @GET("user/notice/fetch")
    suspend fun notice(): ApiResponse<List<NoticeBean>>

    @GET("user/plan/fetch")
    suspend fun planList(): ApiResponse<List<PlanBean>>

    /**
     * Uses the same path as planList; with the id query the server returns one plan, so this
     * declaration decodes a single PlanBean instead of a list.
     */
    @GET("user/plan/fetch")
    suspend fun plan(@Query("id") id: Int): ApiResponse<PlanBean>

    /**
     * data is a bare String rather than an OrderBean.
     */
    @POST("user/order/save")
    suspend fun orderSave(@Body body: RequestBody): ApiResponse<String>

    /**
     * data is declared Any, so the caller has to check its runtime shape.
     */
    @POST("user/order/checkout")
    suspend fun orderCheckout(@Body body: RequestBody): ApiResponse<Any>

    /**
     * data is an Int status for the given trade_no.
     */
    @GET("user/order/check")
    suspend fun orderCheck(@Query("trade_no") tradeNo: String): ApiResponse<Int>

    @GET("user/order/detail")
    suspend fun orderDetails(@Query("trade_no") tradeNo: String): ApiResponse<OrderBean>

    @GET("user/order/fetch")
    suspend fun orderList(): ApiResponse<List<OrderBean>>

    @POST("user/order/cancel")
    suspend fun orderCancel(@Body body: RequestBody): ApiResponse<Boolean>

    @GET("user/order/getPaymentMethod")
    suspend fun paymentList(): ApiResponse<List<PaymentBean>>

    @POST("user/coupon/check")
    suspend fun verifyCoupons(@Body body: RequestBody): ApiResponse<CouponsBean>

    @GET("user/ticket/fetch")
    suspend fun ticketList(): ApiResponse<List<TicketBean>>

    /**
     * Shares ticketList's path; with an id it decodes a single TicketMsgBean.
     */
    @GET("user/ticket/fetch")
    suspend fun ticketMsg(@Query("id") id: Int): ApiResponse<TicketMsgBean>

    @POST("user/ticket/save")
    suspend fun ticketNew(@Body body: RequestBody): ApiResponse<Boolean>

    @POST("user/ticket/reply")
    suspend fun ticketReply(@Body body: RequestBody): ApiResponse<Boolean>

    @POST("user/ticket/close")
    suspend fun ticketClose(@Body body: RequestBody): ApiResponse<Boolean>

    @POST("user/ticket/withdraw")
    suspend fun withdraw(@Body body: RequestBody): ApiResponse<Boolean>

    @GET("user/invite/fetch")
    suspend fun inviteFetch(): ApiResponse<InviteBean>

    /**
     * A GET with no parameters that answers only a Boolean.
     */
    @GET("user/invite/save")
    suspend fun inviteNew(): ApiResponse<Boolean>

    /**
     * Only page_size is sent; no page index is passed.
     */
    @GET("user/invite/details")
    suspend fun inviteDetails(@Query("page_size") pageSize: Int): ApiResponse<List<CommissionBean>>

    @POST("user/transfer")
    suspend fun transfer(@Body body: RequestBody): ApiResponse<Boolean>

    @GET("user/stat/getTrafficLog")
    suspend fun trafficLog(): ApiResponse<List<TrafficLogBean>>
}
