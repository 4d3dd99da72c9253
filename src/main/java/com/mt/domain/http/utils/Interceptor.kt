/*
 * Adds an OkHttp interceptor that only changes requests tagged with a marker header, and the first
 * value of that header picks the branch. One value keeps the URL and adds the userAgent string
 * plus two constant headers. Another moves the request onto ConfigHelper.baseUrl, may swap a path
 * segment for the configured API path, and also attaches the base URL and UserHelper.auth. Config
 * and auth are read on every request, so later changes take effect without rebuilding the client.
 */
package com.mt.domain.http.utils

import com.google.firebase.OooO0O0_2
import com.mt.R
import com.mt.data.local.ConfigHelper
import com.mt.data.local.UserHelper
import com.mt.utils.appContext
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

@JvmField
val HEADER_TAG: String = OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf())

@JvmField
val HEADER_VALUE_URL: String = OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf())

@JvmField
val HEADER_VALUE_AUTH: String = OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf())

@JvmField
val HEADER_URL: String = OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf())

@JvmField
val HEADER_AUTH: String = OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf())

fun OkHttpClient.Builder.dynamicBaseUrl() {
    // This string is read once per dynamicBaseUrl call, so appContext() must be ready before the
    // client is configured.
    val userAgent =
        "Moetor/" + appContext().getString(R.string.release_name)
    this.addInterceptor(object : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            val builder = request.newBuilder()
            // An empty list means the request is untagged and goes out unchanged.
            val header = request.headers(OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()))
            if (header.isEmpty()) {
                return chain.proceed(request)
            }
            // The marker is removed from the builder so it is not sent, and only its first value
            // is checked below.
            builder.removeHeader(OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()))
            when (header[0]) {
                OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()) -> {
                    val newRequest = builder
                        .addHeader(OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()), userAgent)
                        .addHeader(
                            OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()),
                            OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf())
                        )
                        .addHeader(
                            OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()),
                            OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf())
                        )
                        .build()
                    return chain.proceed(newRequest)
                }
                OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()) -> {
                    // Redirect the request to the configured base URL
                    val host = ConfigHelper.baseUrl.toHttpUrl()
                    // The encoded path is used so percent-escapes carry over into encodedPath
                    // below, and a missing apiData falls back to a constant replacement.
                    var path = request.url.encodedPath
                    if (path.contains(OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()))) {
                        path = path.replace(
                            OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()),
                            ConfigHelper.apiData?.path ?: OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf())
                        )
                    }
                    // The builder starts from the original URL, so its query and fragment are
                    // kept, and toHttpUrl supplies the scheme's default port when baseUrl has
                    // none.
                    val url = request.url.newBuilder()
                        .scheme(host.scheme)
                        .host(host.host)
                        .port(host.port)
                        .encodedPath(path)
                        .build()
                    builder.url(url)
                    // addHeader appends rather than replaces, so any header of the same name
                    // already on the request is sent along with these.
                    val newRequest = builder
                        .addHeader(OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()), ConfigHelper.baseUrl)
                        .addHeader(OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()), UserHelper.auth)
                        .addHeader(OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()), userAgent)
                        .addHeader(
                            OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()),
                            OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf())
                        )
                        .addHeader(
                            OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()),
                            OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf())
                        )
                        .build()
                    return chain.proceed(newRequest)
                }
                else -> {
                    // This branch forwards the original request, so the marker header stays on it.
                    return chain.proceed(request)
                }
            }
        }
    }).build()

}
