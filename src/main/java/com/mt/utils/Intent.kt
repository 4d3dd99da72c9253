/*
 * Attaches named values to an Intent as extras and reads them back, so one screen can pass a
 * token, account figures, notice text and similar values to another. Each value has a private
 * setter that writes only when the value is non-null, a public builder that calls it and returns
 * the same Intent for chaining, and a getter that reads the extra under the key returned by
 * OooO0O0_2.OooOOO0. A builder and its getter must use the same key and the same extra type for
 * the read to find the value. The last helper runs a callback only for an activity result whose
 * code is RESULT_OK.
 */
package com.mt.utils

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import com.google.firebase.OooO0O0_2

/**
 * Skipping null leaves any extra already stored under this key in place rather than removing it.
 */
private fun Intent.setToken(value: String?) {
    if (value != null) {
        putExtra(OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()), value)
    }
}

/**
 * Returns the receiver itself, so a chain such as intent.token(t).auth(a) fills one Intent.
 */
fun Intent.token(token: String): Intent {
    setToken(token)
    return this
}

/**
 * Yields null when no string extra is stored under the key.
 */
fun Intent.getToken(): String? = getStringExtra(OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()))

private fun Intent.setAuth(value: String?) {
    if (value != null) {
        putExtra(OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()), value)
    }
}

fun Intent.auth(auth: String): Intent {
    setAuth(auth)
    return this
}

fun Intent.getAuth(): String? = getStringExtra(OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()))

private fun Intent.setId(value: Int?) {
    if (value != null) {
        putExtra(OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()), value)
    }
}

fun Intent.id(id: Int): Intent {
    setId(id)
    return this
}

/**
 * getIntExtra with default 0 always produces a number, so this never returns null, and a missing
 * id reads as 0, the same as a stored 0.
 */
fun Intent.getId(): Int? = getIntExtra(OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()), 0)

private fun Intent.setAdmin(value: Int?) {
    if (value != null) {
        putExtra(OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()), value)
    }
}

fun Intent.admin(admin: Int): Intent {
    setAdmin(admin)
    return this
}

fun Intent.getAdmin(): Int? = getIntExtra(OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()), 0)

private fun Intent.setEmail(value: String?) {
    if (value != null) {
        putExtra(OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()), value)
    }
}

/**
 * Unlike the other builders this one accepts null; a null email adds nothing and the Intent comes
 * back as it was.
 */
fun Intent.email(email: String?): Intent {
    setEmail(email)
    return this
}

fun Intent.getEmail(): String? = getStringExtra(OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()))

private fun Intent.setTg(value: String?) {
    if (value != null) {
        putExtra(OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()), value)
    }
}

fun Intent.tg(tg: String): Intent {
    setTg(tg)
    return this
}

fun Intent.getTg(): String? = getStringExtra(OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()))

private fun Intent.setTitle(value: String?) {
    if (value != null) {
        putExtra(OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()), value)
    }
}

fun Intent.title(title: String): Intent {
    setTitle(title)
    return this
}

fun Intent.getTitle(): String? = getStringExtra(OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()))

private fun Intent.setContent(value: String?) {
    if (value != null) {
        putExtra(OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()), value)
    }
}

fun Intent.content(content: String): Intent {
    setContent(content)
    return this
}

fun Intent.getContent(): String? = getStringExtra(OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()))

private fun Intent.setTime(value: Long?) {
    if (value != null) {
        putExtra(OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()), value)
    }
}

fun Intent.time(time: Long): Intent {
    setTime(time)
    return this
}

/**
 * A missing time reads as 0L, so calling time(0L) and never calling time give the same result
 * here.
 */
fun Intent.getTime(): Long? = getLongExtra(OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()), 0)

private fun Intent.setTradeNo(value: String?) {
    if (value != null) {
        putExtra(OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()), value)
    }
}

fun Intent.tradeNo(tradeNo: String): Intent {
    setTradeNo(tradeNo)
    return this
}

fun Intent.getTradeNo(): String? = getStringExtra(OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()))

private fun Intent.setMoneyCode(value: String?) {
    if (value != null) {
        putExtra(OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()), value)
    }
}

fun Intent.moneyCode(moneyCode: String): Intent {
    setMoneyCode(moneyCode)
    return this
}

fun Intent.getMoneyCode(): String? = getStringExtra(OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()))

private fun Intent.setBalance(value: Int?) {
    if (value != null) {
        putExtra(OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()), value)
    }
}

fun Intent.balance(balance: Int): Intent {
    setBalance(balance)
    return this
}

fun Intent.getBalance(): Int? = getIntExtra(OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()), 0)

private fun Intent.setName(value: String?) {
    if (value != null) {
        putExtra(OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()), value)
    }
}

fun Intent.name(name: String): Intent {
    setName(name)
    return this
}

fun Intent.getName(): String? = getStringExtra(OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()))

private fun Intent.setTraffic(value: Long?) {
    if (value != null) {
        putExtra(OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()), value)
    }
}

fun Intent.traffic(traffic: Long): Intent {
    setTraffic(traffic)
    return this
}

/**
 * Traffic is stored as a Long, so it is read with getLongExtra; a missing value reads as 0L.
 */
fun Intent.getTraffic(): Long? = getLongExtra(OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()), 0)

private fun Intent.setRemindTraffic(value: Int?) {
    if (value != null) {
        putExtra(OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()), value)
    }
}

fun Intent.remindTraffic(remindTraffic: Int): Intent {
    setRemindTraffic(remindTraffic)
    return this
}

fun Intent.getRemindTraffic(): Int? = getIntExtra(OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()), 0)

private fun Intent.setRemindExpire(value: Int?) {
    if (value != null) {
        putExtra(OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()), value)
    }
}

fun Intent.remindExpire(remindExpire: Int): Intent {
    setRemindExpire(remindExpire)
    return this
}

/**
 * As with the other Int getters, a missing value reads as 0 rather than null.
 */
fun Intent.getRemindExpire(): Int? = getIntExtra(OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()), 0)

/**
 * The block receives the result's data Intent, which can be null even when the code is RESULT_OK;
 * any other result code, such as a cancel, runs nothing.
 */
fun ActivityResult.ifOk(block: (Intent?) -> Unit) {
    if (resultCode == Activity.RESULT_OK) {
        block(data)
    }
}
