// Stands in for the account panel server: every ApiService endpoint and the Clash subscription file, over in-memory data.
package stubs

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.URLDecoder
import java.util.UUID
import java.util.concurrent.ThreadLocalRandom

internal val gson = GsonBuilder().disableHtmlEscaping().create()

internal fun HttpExchange.reply(code: Int, type: String, text: String) {
    val bytes = text.toByteArray()
    responseHeaders.add("Content-Type", "$type; charset=utf-8")
    sendResponseHeaders(code, bytes.size.toLong())
    responseBody.use { it.write(bytes) }
}

internal fun loopback(port: Int = 0): HttpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

private fun now() = System.currentTimeMillis() / 1000

// JDK randomness only: the handlers run on the server's own thread, where kotlin.random and the security
// providers would reach for android.os.Build outside Robolectric's main thread and break its set-up
private fun random() = ThreadLocalRandom.current()

class PanelServer private constructor(private val server: HttpServer) {
    val url = "http://127.0.0.1:${server.address.port}"

    fun stop() = server.stop(0)

    /** Test-only: the billing stand-in. The order is paid; the account gets its plan. */
    fun markPaid(tradeNo: String) = synchronized(this) { orders.first { it.tradeNo == tradeNo && it.status == 0 }.let(::complete) }

    /** Test-only: the mailbox stand-in. The last code sent to [email], if any. */
    fun emailCode(email: String): String? = synchronized(this) { emailCodes[email] }

    private class Refused(val code: Int, message: String, val field: String? = null) : Exception(message)

    private class Req(val query: Map<String, String>, val body: JsonObject) {
        fun s(k: String): String? = query[k] ?: body[k]?.takeIf { it.isJsonPrimitive }?.asString
        fun i(k: String): Int? = s(k)?.toIntOrNull()
    }

    private class Account(val email: String, var password: String, val inviter: Account?) {
        val uuid = UUID(random().nextLong(), random().nextLong())
        val token = uuid.toString().replace("-", "")
        var planId: Int? = null; var expiredAt: Long? = null; var transferEnable = 0L; var u = 0L; var d = 0L
        var balance = 0; var commission = 0; var remindExpire = 1; var remindTraffic = 1
        val codes = mutableListOf<Map<String, Any>>()
        val records = mutableListOf<Map<String, Any>>()
        val log = mutableListOf<Map<String, Any>>()
    }

    private class Order(val tradeNo: String, val account: Account, val plan: Map<String, Any>, val period: String, val total: Int) {
        var status = 0; val createdAt = now()
    }

    private class Ticket(val id: Int, val account: Account, val subject: String) {
        var status = 0; var replyStatus = 1; val createdAt = now(); val messages = mutableListOf<Map<String, Any>>()
    }

    private val accounts = mutableListOf<Account>()
    private val emailCodes = mutableMapOf<String, String>()
    private val orders = mutableListOf<Order>()
    private val tickets = mutableListOf<Ticket>()
    private var current: Account? = null
    private val closedPorts = List(2) { ServerSocket(0, 0, InetAddress.getLoopbackAddress()).use { it.localPort } }

    private val days = mapOf("month_price" to 30, "quarter_price" to 90, "half_year_price" to 180, "year_price" to 365,
        "two_year_price" to 730, "three_year_price" to 1095)
    private val coupons = listOf(mapOf("code" to "SAVE20", "type" to 2, "value" to 20), mapOf("code" to "MINUS5", "type" to 1, "value" to 500))
    private val payments = listOf(mapOf("id" to 1, "name" to "Alipay"), mapOf("id" to 2, "name" to "Credit card"))
    private val withdrawMethods = listOf("PayPal", "USDT")

    private fun features(vararg f: Pair<String, Boolean>) = gson.toJson(f.map { mapOf("feature" to it.first, "support" to it.second) })

    private fun plan(id: Int, name: String, gb: Long, vararg prices: Pair<String, Int>) = mapOf("id" to id, "name" to name,
        "transfer_enable" to gb, "content" to features((if (gb == 9999L) "Unlimited traffic" else "$gb GB traffic") to true, "All nodes" to (id != 1)), *prices)

    private val plans = listOf(
        plan(1, "Basic", 100, "month_price" to 1000, "quarter_price" to 2700, "year_price" to 9600, "reset_price" to 300),
        plan(2, "Pro", 9999, "month_price" to 2500, "half_year_price" to 13500, "year_price" to 24000, "reset_price" to 500),
        plan(3, "Trial", 10, "onetime_price" to 0),
        plan(4, "Staff", 9999, "onetime_price" to 0),
    )

    private val mtConfig
        get() = mapOf(
            "crispId" to "stand-in-crisp", "inviteUrl" to "$url/#/register?code=", "subUrlSource" to 1,
            "nodeDelayShow" to mapOf("type" to 0, "discount" to 100, "colorBest" to 300, "colorGood" to 800),
            "trafficUnlimited" to mapOf("value" to 9999, "text" to "Unlimited"),
            "shop" to mapOf("shopExcludeIds" to listOf(4), "description" to plans.take(3).map { mapOf("id" to it["id"], "content" to it["content"]) }),
            "noticeList" to listOf(mapOf("show" to true, "title" to "Welcome", "content" to "Maintenance on Sunday 02:00-03:00.",
                "negative" to "Later", "position" to "Details", "positionLink" to "$url/notice")),
            "agreements" to mapOf("show" to true, "title" to "User agreement", "content" to "Please read the <a href=\"$url/terms\">terms</a> and the <a href=\"$url/privacy\">privacy policy</a>.",
                "serviceLink" to "$url/terms", "privacyLink" to "$url/privacy"),
            "versionUpdateForce" to false, "versionUpdateJump" to false,
            "buyTip" to mapOf("show" to true, "title" to "Before you buy", "content" to "Plans start when the payment is confirmed."),
            "payTip" to mapOf("show" to true, "title" to "Payment", "content" to "Come back to the app after paying."),
            "homeNav" to mapOf("show" to true, "title" to "Links", "list" to listOf(
                mapOf("text" to "Help", "icon" to "$url/icon/help.png", "link" to "$url/help", "needConnected" to false),
                mapOf("text" to "Speed test", "icon" to "$url/icon/speed.png", "link" to "$url/speed", "needConnected" to true))),
        )

    // Every user route acts for whichever account signed in last on this server, for all callers
    // alike. The token and "Bearer" value handed out by signed() are never read back from a
    // request. A panel that checks each request's authorization would tell its callers apart.
    private fun user() = current ?: throw Refused(401, "Please sign in first")

    private fun checkEmail(email: String?): String {
        if (email == null || !Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(email)) throw Refused(422, "The e-mail address is invalid", "email")
        if (email.substringAfter('@') !in WHITELIST) throw Refused(422, "This e-mail suffix is not allowed", "email")
        return email
    }

    private fun checkPassword(password: String?): String =
        password?.takeIf { it.length >= 8 } ?: throw Refused(422, "The password must be at least 8 characters", "password")

    private fun useCode(email: String, code: String?) {
        if (code.isNullOrEmpty() || emailCodes[email] != code) throw Refused(422, "The e-mail verification code is incorrect")
        emailCodes.remove(email)
    }

    private fun signed(a: Account): Map<String, Any> { current = a; return mapOf("token" to a.token, "auth_data" to "Bearer ${a.token}", "is_admin" to 0) }

    private fun order(r: Req) = orders.find { it.tradeNo == r.s("trade_no") && it.account == user() } ?: throw Refused(400, "Order not found")

    private fun ticket(id: Int?) = tickets.find { it.id == id && it.account == user() } ?: throw Refused(400, "Ticket not found")

    private fun orderBean(o: Order) = mapOf("trade_no" to o.tradeNo, "plan" to o.plan, "period" to o.period,
        "total_amount" to o.total, "status" to o.status, "created_at" to o.createdAt)

    private fun complete(o: Order) {
        o.status = 3
        val a = o.account
        val id = o.plan["id"] as Int
        a.inviter?.let { it.commission += o.total / 10; it.records += mapOf("get_amount" to o.total / 10, "created_at" to now()) }
        if (o.period == "reset_price") { a.u = 0; a.d = 0; return }
        val from = if (a.planId == id) maxOf(a.expiredAt ?: now(), now()) else now()
        a.planId = id; a.transferEnable = (o.plan["transfer_enable"] as Long) shl 30
        a.expiredAt = days[o.period]?.let { from + it * 86400L }
        // sample usage the proxy stand-in would have recorded over the last days
        repeat(3) { a.log += mapOf("u" to (20L shl 20) * (it + 1), "d" to (150L shl 20) * (it + 1), "server_rate" to 1.0, "record_at" to now() - it * 86400L) }
        // The traffic comes from the made-up log, which gains three entries at each completed plan
        // order and is summed whole. After one order u is 20+40+60 = 120 MiB and d is 150+300+450
        // = 900 MiB. A second purchase doubles these instead of starting from zero.
        a.u = a.log.sumOf { it["u"] as Long }; a.d = a.log.sumOf { it["d"] as Long }
    }

    private val routes: Map<String, (Req) -> Any?> = mapOf(
        "passport/auth/login" to { r ->
            val a = accounts.find { it.email == r.s("email") }
            if (a == null || a.password != r.s("password")) throw Refused(403, "Incorrect e-mail or password")
            signed(a)
        },
        "passport/auth/register" to { r ->
            val email = checkEmail(r.s("email"))
            val password = checkPassword(r.s("password"))
            if (accounts.any { it.email == email }) throw Refused(422, "This e-mail is already registered", "email")
            val code = r.s("invite_code")?.takeIf { it.isNotEmpty() }
            val inviter = code?.let { c -> accounts.find { a -> a.codes.any { it["code"] == c } } ?: throw Refused(422, "The invitation code is invalid") }
                ?: if (CONFIG["is_invite_force"] == 1) throw Refused(422, "An invitation code is required") else null
            if (CONFIG["is_email_verify"] == 1) useCode(email, r.s("email_code"))
            signed(Account(email, password, inviter).also { accounts += it })
        },
        "passport/comm/sendEmailVerify" to { r -> emailCodes[checkEmail(r.s("email"))] = "%06d".format(random().nextInt(1000000)); true },
        "passport/auth/forget" to { r ->
            val a = accounts.find { it.email == r.s("email") } ?: throw Refused(422, "This e-mail is not registered", "email")
            useCode(a.email, r.s("email_code"))
            a.password = checkPassword(r.s("password"))
            true
        },
        "guest/comm/config" to { CONFIG + ("app_url" to url) },
        "guest/mt/config" to { mtConfig },
        "guest/app/version" to { mapOf("android_version" to "2.0.1", "android_download_url" to "$url/download/app.apk") },
        "user/info" to { user().run { mapOf("email" to email, "balance" to balance, "commission_balance" to commission,
            "remind_expire" to remindExpire, "remind_traffic" to remindTraffic) } },
        "user/getSubscribe" to { user().run { mapOf("plan_id" to planId, "expired_at" to expiredAt, "u" to u, "d" to d,
            "transfer_enable" to transferEnable, "subscribe_url" to "$url/client/subscribe?token=$token") } },
        "user/getStat" to { val a = user(); listOf(orders.count { it.account == a && it.status == 0 },
            tickets.count { it.account == a && it.status == 0 }, accounts.count { it.inviter == a }) },
        "user/changePassword" to { r ->
            val a = user()
            if (a.password != r.s("old_password")) throw Refused(403, "The old password is wrong", "password")
            a.password = checkPassword(r.s("new_password")); true
        },
        "user/update" to { r -> user().run { r.i("remind_expire")?.let { remindExpire = it }; r.i("remind_traffic")?.let { remindTraffic = it } }; true },
        "user/comm/config" to { user(); mapOf("currency_symbol" to "$", "withdraw_methods" to withdrawMethods, "withdraw_close" to 0) },
        "user/notice/fetch" to { user(); listOf(
            mapOf("title" to "New nodes", "content" to "Two new nodes are online.", "show" to 1, "tags" to listOf("Nodes"), "created_at" to now() - 86400),
            mapOf("title" to "Welcome", "content" to "Thank you for choosing us.", "show" to 0, "tags" to listOf("News"), "created_at" to now() - 7 * 86400)) },
        "user/plan/fetch" to { r -> user(); r.i("id")?.let { id -> plans.find { it["id"] == id } ?: throw Refused(400, "Plan not found") } ?: plans },
        "user/coupon/check" to { r -> user(); coupons.find { it["code"] == r.s("code") } ?: throw Refused(400, "The coupon is invalid") },
        "user/order/save" to { r ->
            val a = user()
            val plan = plans.find { it["id"] == r.i("plan_id") } ?: throw Refused(400, "Plan not found")
            val period = r.s("period").orEmpty()
            val price = plan[period] as? Int ?: throw Refused(400, "This period is not available for the plan")
            if (period == "reset_price" && a.planId != plan["id"]) throw Refused(400, "Only the current plan's traffic can be reset")
            if (orders.any { it.account == a && it.status == 0 }) throw Refused(400, "You have an unpaid order: pay or cancel it first")
            val coupon = r.s("coupon_code")?.takeIf { it.isNotEmpty() }?.let { c -> coupons.find { it["code"] == c } ?: throw Refused(400, "The coupon is invalid") }
            val off = when (coupon?.get("type")) { 1 -> coupon["value"] as Int; 2 -> price * (coupon["value"] as Int) / 100; else -> 0 }
            Order("%d%04d".format(System.currentTimeMillis(), random().nextInt(10000)), a, plan, period, maxOf(0, price - off)).also { orders += it }.tradeNo
        },
        "user/order/checkout" to { r ->
            val o = order(r)
            if (o.status != 0) throw Refused(400, "The order is not pending")
            // Only a free order completes here. A paid one just gets a link to the static "pay"
            // page and stays pending until markPaid(), since no payment is taken.
            if (o.total == 0) { complete(o); true }
            else payments.find { it["id"] == r.i("method") }?.let { "$url/pay?trade_no=${o.tradeNo}&method=${it["id"]}" }
                ?: throw Refused(400, "Unknown payment method")
        },
        "user/order/check" to { r -> order(r).status },
        "user/order/detail" to { r -> orderBean(order(r)) },
        "user/order/fetch" to { val a = user(); orders.filter { it.account == a }.reversed().map(::orderBean) },
        "user/order/cancel" to { r -> val o = order(r); if (o.status != 0) throw Refused(400, "Only a pending order can be cancelled"); o.status = 2; true },
        "user/order/getPaymentMethod" to { user(); payments },
        "user/ticket/fetch" to { r ->
            r.i("id")?.let { ticket(it).run { mapOf("id" to id, "subject" to subject, "status" to status, "message" to messages) } }
                ?: tickets.filter { it.account == user() }.reversed().map { mapOf("id" to it.id, "subject" to it.subject,
                    "status" to it.status, "reply_status" to it.replyStatus, "created_at" to it.createdAt) }
        },
        "user/ticket/save" to { r ->
            val subject = r.s("subject")?.trim().orEmpty(); val message = r.s("message")?.trim().orEmpty()
            if (subject.isEmpty() || message.isEmpty()) throw Refused(422, "The subject and the message must not be empty")
            tickets += Ticket(tickets.size + 1, user(), subject).apply { messages += mapOf("is_me" to true, "message" to message, "created_at" to now()) }; true
        },
        "user/ticket/reply" to { r ->
            val t = ticket(r.i("id")); val message = r.s("message")?.trim().orEmpty()
            if (t.status != 0) throw Refused(400, "The ticket is closed")
            if (message.isEmpty()) throw Refused(422, "The message must not be empty")
            t.messages += mapOf("is_me" to true, "message" to message, "created_at" to now()); t.replyStatus = 1; true
        },
        "user/ticket/close" to { r -> ticket(r.i("id")).status = 1; true },
        "user/ticket/withdraw" to { r ->
            val a = user(); val method = r.s("withdraw_method"); val account = r.s("withdraw_account")?.trim().orEmpty()
            if (method !in withdrawMethods) throw Refused(400, "Unknown withdrawal method")
            if (account.isEmpty()) throw Refused(422, "The withdrawal account must not be empty")
            if (a.commission <= 0) throw Refused(400, "The commission balance is not enough")
            // A withdrawal only opens a ticket carrying the amount and zeroes the commission; no
            // money moves anywhere.
            tickets += Ticket(tickets.size + 1, a, "Withdrawal").apply { messages += mapOf("is_me" to true,
                "message" to "$method $account: ${a.commission}", "created_at" to now()) }
            a.commission = 0; true
        },
        "user/invite/fetch" to { user().run { mapOf("codes" to codes, "stat" to listOf(accounts.count { it.inviter == this },
            records.sumOf { it["get_amount"] as Int }, 0, 10, commission)) } },
        "user/invite/save" to {
            val a = user()
            if (a.codes.size >= 5) throw Refused(400, "At most 5 invitation codes")
            a.codes += mapOf("code" to UUID(random().nextLong(), 0).toString().take(8), "created_at" to now()); true
        },
        "user/invite/details" to { r -> user().records.reversed().take(r.i("page_size") ?: 10) },
        "user/transfer" to { r ->
            val a = user(); val amount = r.i("transfer_amount") ?: 0
            if (amount <= 0 || amount > a.commission) throw Refused(400, "The commission balance is not enough")
            a.commission -= amount; a.balance += amount; true
        },
        "user/stat/getTrafficLog" to { user().log },
    )

    /** The Clash subscription for the account the token names (else the signed-in one), while its plan lasts. */
    private fun subscription(r: Req): String {
        // A token that matches no account still gets the subscription of the signed-in account, so
        // after any sign-in the token is not required.
        val a = accounts.find { it.token == r.s("token") } ?: current ?: throw Refused(403, "Unknown token")
        if (a.planId == null || (a.expiredAt ?: Long.MAX_VALUE) < now()) throw Refused(403, "No active plan")
        // Nodes are fixed, not stored per account: plan 1 gets the first two, any other plan all
        // three.
        val nodes = listOf("HK 01" to "ss", "JP 01" to "vmess", "US 01" to "trojan").take(if (a.planId == 1) 2 else 3)
        // Node i uses ports[i], all on loopback. The first node points at this HTTP server, which
        // speaks no proxy protocol. The others point at the two ports bound and released when the
        // server was built, where as a rule nothing listens. So no node carries traffic, unlike
        // the nodes of a served subscription.
        val ports = listOf(server.address.port) + closedPorts
        val names = nodes.joinToString(", ") { "\"${it.first}\"" }
        return buildString {
            append("mode: rule\nproxies:\n")
            nodes.forEachIndexed { i, (name, type) ->
                append("  - {name: \"$name\", type: $type, server: 127.0.0.1, port: ${ports[i]}, ")
                append(when (type) { "ss" -> "cipher: aes-128-gcm, password: ${a.token}"; "vmess" -> "uuid: ${a.uuid}, alterId: 0, cipher: auto"
                    else -> "password: ${a.token}" } + "}\n")
            }
            append("proxy-groups:\n  - {name: Proxy, type: select, proxies: [Auto, $names]}\n")
            append("  - {name: Auto, type: url-test, proxies: [$names], url: \"http://www.gstatic.com/generate_204\", interval: 300}\n")
            append("rules:\n  - MATCH,Proxy\n")
        }
    }

    private fun handle(ex: HttpExchange) {
        val path = ex.requestURI.path.trim('/')
        val query = ex.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }
            .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        // the app sends JSON without a media type: read the body as JSON whatever the header says
        val body = runCatching { JsonParser.parseString(ex.requestBody.readBytes().decodeToString()).asJsonObject }.getOrElse { JsonObject() }
        try {
            val r = Req(query, body)
            when (path) {
                "client/subscribe" -> ex.reply(200, "text/yaml", synchronized(this) { subscription(r) })
                "pay" -> ex.reply(200, "text/html", "<p>Order ${r.s("trade_no")}: waiting for the payment.</p>")
                "download/app.apk" -> ex.reply(200, "application/vnd.android.package-archive", "stand-in package, version 2.0.1")
                else -> {
                    val route = routes[path] ?: throw Refused(404, "Not found")
                    ex.reply(200, "application/json", gson.toJson(mapOf("data" to synchronized(this) { route(r) })))
                }
            }
        } catch (e: Exception) {
            val refused = e as? Refused ?: Refused(500, e.toString())
            ex.reply(refused.code, "application/json", gson.toJson(mapOf("message" to refused.message) +
                (refused.field?.let { mapOf("errors" to mapOf(it to listOf(refused.message))) } ?: emptyMap())))
        }
    }

    companion object {
        private val WHITELIST = listOf("example.com", "test.com", "gmail.com")
        /**
         * Fixed settings: registration always needs the e-mail code, an invitation code is
         * optional, and only the three WHITELIST suffixes are accepted.
         */
        private val CONFIG = mapOf("is_email_verify" to 1, "is_invite_force" to 0, "email_whitelist_suffix" to WHITELIST)

        fun start() = PanelServer(loopback()).apply { server.createContext("/", ::handle); server.start() }
    }
}
