package com.mt

import android.app.Activity
import android.os.Looper
import com.google.gson.Gson
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.Shadows.shadowOf
import stubs.StandIns
import java.time.Duration

/** What the screen tests share: the stand-ins of this JVM, the main looper driven until a condition holds, the panel's own API. */
object Screens {
    val standIns get() = StandIns.shared

    /** Drives the main looper until [done] holds (at most 20 s); fails with [what] otherwise. */
    fun waitFor(what: String, done: () -> Boolean) {
        // The deadline is read from the wall clock, and it is only checked once the condition has
        // failed. A condition that already holds returns at once, even after the time has run out.
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            // This advances the paused main looper by 10 ms so that due callbacks run. The sleep
            // then gives the network threads real time to answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
        }
    }

    /** Calls the panel as a client of its own would (the test's set-up, not the app): POST with a JSON body, or GET. */
    fun panel(path: String, body: Map<String, Any?>? = null): String {
        val request = Request.Builder().url("${standIns.panel.url}/$path")
            .apply { body?.let { post(Gson().toJson(it).toRequestBody()) } }.build()
        // OkHttp does not throw on an HTTP error status, so error replies come back as text like
        // any other. `use` closes the response.
        return OkHttpClient().newCall(request).execute().use { it.body!!.string() }
    }

    /** Registers [email] with the e-mail code the panel sent it; the panel then answers for this account. */
    fun register(email: String, password: String = "secret123") {
        panel("passport/comm/sendEmailVerify", mapOf("email" to email))
        panel("passport/auth/register", mapOf("email" to email, "password" to password, "email_code" to standIns.panel.emailCode(email)))
    }

    fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

    fun texts(view: android.view.View): List<String> = when {
        // A hidden view and all of its children add nothing, so the list holds only what is on
        // screen.
        !view.isShown -> emptyList()
        view is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is android.widget.TextView && view.text.isNotEmpty() -> listOf(view.text.toString())
        else -> emptyList()
    }
}
