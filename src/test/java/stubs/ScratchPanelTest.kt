package stubs

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Test

class ScratchPanelTest {
    @Test fun run() {
        val s = StandIns.start(); val p = s.panel; val c = OkHttpClient()
        fun call(path: String, body: String? = null): String {
            val b = Request.Builder().url(p.url + "/" + path)
            if (body != null) b.post(body.toRequestBody(null))
            c.newCall(b.build()).execute().use { val t = "${it.code} ${it.body!!.string()}"; println("$path $body -> $t"); return t }
        }
        println(c.newCall(Request.Builder().url(s.control.url).build()).execute().body!!.string())
        call("guest/comm/config"); call("guest/mt/config"); call("guest/app/version?token=")
        call("user/info")
        call("passport/auth/register", """{"email":"a@example.com","password":"12345678"}""")
        call("passport/comm/sendEmailVerify", """{"email":"a@example.com"}""")
        call("passport/auth/register", """{"email":"a@example.com","password":"12345678","email_code":"${p.emailCode("a@example.com")}"}""")
        call("passport/auth/register", """{"email":"a@example.com","password":"12345678","email_code":"x"}""")
        call("passport/auth/register", """{"email":"a@foo.com","password":"12345678"}""")
        call("passport/auth/login", """{"email":"a@example.com","password":"bad"}""")
        call("passport/auth/login", """{"email":"a@example.com","password":"12345678"}""")
        call("user/invite/save"); val code = Regex("\"code\":\"(\\w+)\"").find(call("user/invite/fetch"))!!.groupValues[1]
        call("passport/comm/sendEmailVerify", """{"email":"b@test.com"}""")
        call("passport/auth/register", """{"email":"b@test.com","password":"12345678","invite_code":"$code","email_code":"${p.emailCode("b@test.com")}"}""")
        call("user/plan/fetch"); call("user/plan/fetch?id=2"); call("user/coupon/check", """{"code":"SAVE20","plan_id":1}"""); call("user/coupon/check", """{"code":"NOPE"}""")
        call("user/order/save", """{"plan_id":1,"period":"nope"}""")
        val t = call("user/order/save", """{"plan_id":1,"period":"month_price","coupon_code":"SAVE20"}""").substringAfter("\"data\":\"").substringBefore('"')
        call("user/order/save", """{"plan_id":1,"period":"month_price"}""")
        call("user/order/getPaymentMethod"); call("user/order/checkout", """{"trade_no":"$t","method":1}""")
        call("user/getSubscribe"); call("client/subscribe?token=x")
        p.markPaid(t); call("user/order/check?trade_no=$t"); call("user/order/detail?trade_no=$t"); call("user/order/fetch")
        call("user/order/cancel", """{"trade_no":"$t"}""")
        val sub = call("user/getSubscribe"); call("client/subscribe?token=" + sub.substringAfter("token=").substringBefore('"'))
        call("user/getStat"); call("user/stat/getTrafficLog"); call("user/comm/config"); call("user/notice/fetch")
        call("user/ticket/save", """{"subject":"","message":"x"}"""); call("user/ticket/save", """{"subject":"Hi","message":"help"}""")
        call("user/ticket/reply", """{"id":1,"message":"more"}"""); call("user/ticket/fetch"); call("user/ticket/fetch?id=1"); call("user/ticket/close", """{"id":1}""")
        call("user/ticket/reply", """{"id":1,"message":"more"}""")
        call("passport/auth/login", """{"email":"a@example.com","password":"12345678"}""")
        call("user/invite/fetch"); call("user/invite/details?page_size=100")
        call("user/transfer", """{"transfer_amount":1000}"""); call("user/transfer", """{"transfer_amount":50}""")
        call("user/ticket/withdraw", """{"withdraw_method":"Bank","withdraw_account":"x"}"""); call("user/ticket/withdraw", """{"withdraw_method":"PayPal","withdraw_account":"me@pp"}""")
        call("user/info"); call("user/update", """{"remind_expire":0}"""); call("user/changePassword", """{"old_password":"bad","new_password":"abcdefgh"}""")
        call("user/changePassword", """{"old_password":"12345678","new_password":"abcdefgh"}""")
        call("passport/comm/sendEmailVerify", """{"email":"a@example.com"}""")
        call("passport/auth/forget", """{"email":"a@example.com","password":"newpass12","email_code":"${p.emailCode("a@example.com")}"}""")
        call("passport/auth/login", """{"email":"a@example.com","password":"newpass12"}""")
        call("user/order/save", """{"plan_id":3,"period":"onetime_price"}""").let { call("user/order/checkout", """{"trade_no":"${it.substringAfter("\"data\":\"").substringBefore('"')}"}""") }
        call("user/getSubscribe"); call("nope")
    }
}
