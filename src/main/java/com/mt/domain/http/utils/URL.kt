/*
 * String helpers that append query parameters, split a URL into origin and path-plus-query, and
 * build subscription links from ConfigHelper's base URL and API path plus UserHelper.token.
 */
package com.mt.domain.http.utils

import com.google.firebase.OooO0O0_2
import com.mt.data.ENV
import com.mt.data.local.ConfigHelper
import com.mt.data.local.UserHelper
import java.net.URI

/**
 * 拼接查询参数
 * @receiver [this] 原始链接
 * @param parameter [parameter] 参数键值对
 */
private fun String.appendQueryParameter(parameter: String): String {
    // This is a plain substring check, so if the parameter text appears anywhere, even inside
    // another value, nothing is appended.
    if (this.contains(parameter)) {
        return this
    }
    return this +
        (if (this.contains(OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()))) "&" else "?") +
        parameter
}

fun String.extractDomain(): String {
    if (trim().isEmpty()) {
        return ""
    }
    return try {
        val uri = URI(this)
        val proto = uri.scheme ?: OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf())
        val address = uri.host ?: this
        // Ports 80 and 443 are dropped whatever the scheme, so port 8080 gives a ":8080" suffix
        // and 443 gives none; on a parse error the input is returned unchanged.
        val port = if (uri.port == -1 || uri.port == 80 || uri.port == 443) {
            ""
        } else {
            ":${uri.port}"
        }
        "$proto://$address$port"
    } catch (e: Exception) {
        this
    }
}

fun String.extractPath(): String {
    if (trim().isEmpty()) {
        return ""
    }
    return try {
        val uri = URI(this)
        val builder = StringBuilder()
        // For an opaque URI getPath returns null, so isEmpty throws and the catch returns the
        // fallback; getQuery and getFragment return decoded text.
        builder.append(
            if (uri.path.isEmpty()) {
                OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf())
            } else {
                uri.path
            }
        )
        uri.query?.let {
            builder.append(OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()))
            builder.append(it)
        }
        uri.fragment?.let {
            builder.append(OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()))
            builder.append(it)
        }
        builder.toString()
    } catch (e: Exception) {
        OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf())
    }

}

fun handleApiSub(url: String?): String {
    val token = UserHelper.token
    val path = ConfigHelper.apiData?.path ?: OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf())
    // A null url is written into the link as the text null, and the token is added without URL
    // encoding.
    return "$url${if (ENV.APP.isMaomao()) OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()) else path}/client/subscribe?token=$token"
}

fun handleTagSub(url: String?): String {
    // A non-empty url is returned as given; otherwise the link is built the same way as in
    // handleApiSub, with ConfigHelper.baseUrl as the host.
    return if (url.isNullOrEmpty()) {
        val host = ConfigHelper.baseUrl
        val token = UserHelper.token
        val path = ConfigHelper.apiData?.path ?: OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf())
        "$host${if (ENV.APP.isMaomao()) OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()) else path}/client/subscribe?token=$token"
    } else {
        url
    }
}
