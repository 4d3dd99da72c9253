/*
 * Turns failed network calls into user-facing messages. parseHttpError reads an HTTP error body as
 * an ApiResponse and prefers its field errors or message. When the body is empty, unreadable or
 * holds none of these, it falls back to parseThrowable, which maps the exception type or HTTP
 * status code to a string resource.
 */
package com.mt.domain.http.utils

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.mt.R
import com.mt.utils.getString
import retrofit2.HttpException
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException

/**
 * Http请求异常处理封装
 *
 * [parseHttpError] , [parseThrowable]
 */

fun HttpException.parseHttpError(): String {

    // string() consumes the OkHttp error body, so it can be read only once per response; a missing
    // response or body gives null.
    val errorBody = response()?.errorBody()?.string()

    val res = try {
        // Elvis binds tighter than <=, so a null or empty body (length 0) yields null without
        // parsing.
        if (errorBody?.length ?: 0 <= 0) null
        else errorBody?.let {
            Gson().fromJson(it, TypeToken.get(object : TypeToken<ApiResponse<*>>() {}.type)) as ApiResponse<*>?
        }
    } catch (e: Exception) {
        null
    }

    res?.let {
        // Priority is the last email error, then the last password error, then the top-level
        // message; e.g. email errors ["taken", "invalid"] give "invalid". If all are null, the
        // status-code text is used.
        val errorMessage =
            it.errors?.email?.lastOrNull() ?: it.errors?.password?.lastOrNull()
            ?: it.message ?: parseThrowable()
        return errorMessage
    }

    return parseThrowable()
}

fun Throwable.parseThrowable(): String {
    // IOException subtypes are checked first, with UnknownHostException tested before
    // ConnectException; any other IOException maps to net_error_unknown.
    return getString(
        if (this is IOException) when (this) {
            is UnknownHostException -> R.string.net_error_unknown_host
            is ConnectException -> R.string.net_error_connect
            is SocketTimeoutException -> R.string.net_error_socket_timeout
            else -> R.string.net_error_unknown
        }
        else when (this) {
            is HttpException -> when (this.code()) {
                // Only these ten codes have their own text; any other code, e.g. 418 or 501, falls
                // to http_error_unknown.
                400 -> R.string.http_error_400
                401 -> R.string.http_error_401
                403 -> R.string.http_error_403
                404 -> R.string.http_error_404
                408 -> R.string.http_error_408
                422 -> R.string.http_error_422
                500 -> R.string.http_error_500
                502 -> R.string.http_error_502
                503 -> R.string.http_error_503
                504 -> R.string.http_error_504
                // unknown
                else -> R.string.http_error_unknown
            }

            else -> when (this) {
                is TimeoutException -> R.string.net_error_timeout
                is JsonParseException -> R.string.net_error_json_parse
                else -> R.string.error_unknown
            }

        }

    )
}
