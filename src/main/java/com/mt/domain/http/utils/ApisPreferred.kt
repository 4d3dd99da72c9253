/*
 * Picks a working API base address by sending the same request to every candidate at once and
 * reporting only the first that answers validly. Candidates are normalized first. Each one is then
 * fetched concurrently on the IO dispatcher. A child whose response is successful and passes
 * validateResponse offers its base URL to a rendezvous channel. The parent waits up to 15 seconds
 * for the first value and then cancels all children. Success or error is delivered on the main
 * thread through safeCallback, which a shared AtomicBoolean limits to a single call.
 */
package com.mt.domain.http.utils

import com.github.kr328.clash.common.log.Log
import com.google.firebase.OooO0O0_2
import com.mt.R
import com.mt.domain.http.RetrofitHelper
import com.mt.utils.base64DecodeToString
import com.mt.utils.getString
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.channels.Channel
import okhttp3.Call
import okhttp3.Request

suspend fun List<String>.asyncRequest(
    path: String,
    validateResponse: (String) -> Boolean,
    success: (String) -> Unit,
    error: (String?) -> Unit
) {
    coroutineScope {
        // A rendezvous send suspends until it is received, so only the first valid sender is
        // taken; later senders stay suspended until the children are cancelled.
        val resultChannel = Channel<String>(Channel.RENDEZVOUS)
        // 添加一个标志，防止重复回调
        val callbackSent = AtomicBoolean(false)

        try {
            val baseUrls = this@asyncRequest
                .filter { it.isNotEmpty() }
                .map {
                    // Entries starting with the prefix returned by this call are kept verbatim;
                    // all others are Base64-decoded and trimmed.
                    if (it.startsWith(OooO0O0_2.OooOOO0(byteArrayOf(-105, 14, 86, -39), byteArrayOf()))) it else
                        it.base64DecodeToString().trim()
                }

            if (baseUrls.isEmpty()) {
                safeCallback(error, getString(R.string.failed_get_api_address), callbackSent)
                // Returning here still runs the finally block below.
                return@coroutineScope
            }

            // 并发请求所有地址，第一个有效响应的地址写入通道
            baseUrls.forEach { baseUrl ->
                launch(Dispatchers.IO) {
                    var call: Call? = null
                    // A failure for one candidate is swallowed, so that candidate never sends and
                    // the others keep racing.
                    try {
                        call = RetrofitHelper.getNewClient().newCall(
                            Request.Builder()
                                .url("$baseUrl$path")
                                .apply {
                                    val name = OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf())
                                    if (name.isNotEmpty()) header(name, OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()))
                                }
                                .build()
                        )

                        val response = call.execute()
                        if (response.isSuccessful) {
                            val responseBody = response.body!!.string()
                            if (validateResponse(responseBody)) {
                                resultChannel.send(baseUrl)
                            }
                        }
                    } catch (e: Exception) {
                    } finally {
                        call?.cancel()
                    }
                }
            }

            // Null means no child sent a valid URL within 15000 ms, which includes the case where
            // every request failed.
            val result = withTimeoutOrNull(15000L) { resultChannel.receive() }
            if (result != null) {
                Log.d("$result")
                safeCallback(success, result, callbackSent)
            } else {
                safeCallback(error, getString(R.string.timeout_or_no_valid_response), callbackSent)
            }
        } catch (e: Exception) {
            safeCallback(error, e.message, callbackSent)
        } finally {
            // 取消所有子协程
            coroutineContext.cancelChildren()
            // The children are cancelled just before this, so coroutineScope does not wait on
            // suspended senders or slower requests.
            resultChannel.close()
        }
    }
}

/**
 * 安全的回调方法，确保只调用一次
 */
private suspend fun <T> safeCallback(
    callback: (T) -> Unit,
    value: T,
    flag: AtomicBoolean
) {
    // compareAndSet lets only the first caller through, so an exception thrown after success
    // cannot also trigger error.
    if (flag.compareAndSet(false, true)) {
        // Main.immediate runs the callback directly when the caller is already on the main thread.
        withContext(Dispatchers.Main.immediate) {
            callback(value)
        }
    }
}
