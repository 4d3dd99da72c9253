/*
 * Builds Retrofit service proxies on demand: one ApiService on ConfigHelper.baseUrl and three
 * ControlService instances whose base URLs come from Core.queryDomain. Each public property is a
 * Kotlin lazy, so its create function runs once, on first access, and later reads reuse that
 * proxy. Every create path goes through getServiceOfGson, which gives the service a Gson converter
 * and its own client from getNewClient.
 */
package com.mt.domain.http

import com.github.kr328.clash.service.util.customHostnameVerifier
import com.github.kr328.clash.service.util.customSslSocketFactory
import com.github.kr328.clash.service.util.customTrustManager
import com.google.firebase.OooO0O0_2
import com.mt.Core
import com.mt.data.local.ConfigHelper
import com.mt.domain.http.api.ApiService
import com.mt.domain.http.api.ControlService
import com.mt.domain.http.utils.dynamicBaseUrl
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager

object RetrofitHelper {

    val controlFirstService: ControlService by lazy { createControlFirstService() }

    val controlSecondService: ControlService by lazy { createControlSecondService() }

    val controlThirdService: ControlService by lazy { createControlThirdService() }

    val apiService: ApiService by lazy { createApiService() }

    private fun createApiService(): ApiService {
        return getServiceOfGson(ApiService::class.java, baseUrl = ConfigHelper.baseUrl)
    }

    private fun createControlFirstService(): ControlService {
        // Core.queryConfiguration receives the result of OooO0O0_2.OooOOO0, and apply makes its
        // return value the receiver that Core.queryDomain turns into this service's base URL.
        Core.queryConfiguration(OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf())).apply {
            return getServiceOfGson(
                ControlService::class.java,
                baseUrl = Core.queryDomain(this)
            )
        }
    }

    /**
     * Same steps as the first control service, but this lazy property still builds its own
     * Retrofit instance and client.
     */
    private fun createControlSecondService(): ControlService {
        Core.queryConfiguration(OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf())).apply {
            return getServiceOfGson(
                ControlService::class.java,
                baseUrl = Core.queryDomain(this)
            )
        }
    }

    private fun createControlThirdService(): ControlService {
        Core.queryConfiguration(OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf())).apply {
            return getServiceOfGson(
                ControlService::class.java,
                baseUrl = Core.queryDomain(this)
            )
        }
    }

    private fun <T> getServiceOfGson(clazz: Class<T>, baseUrl: String): T {
        // A blank base URL, such as an empty ConfigHelper.baseUrl, is replaced by the
        // OooO0O0_2.OooOOO0 result. Retrofit rejects a URL it cannot parse, or one whose path does
        // not end in a slash, so a bad value throws here on first read of the lazy property.
        val url = if (baseUrl.isNotBlank()) baseUrl else OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf())
        return Retrofit.Builder()
            .baseUrl(url)
            .client(getNewClient())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(clazz)
    }

    /**
     * Returns a fresh OkHttpClient on each call, so services built here do not share a connection
     * pool.
     */
    fun getNewClient(): OkHttpClient {
        return OkHttpClient.Builder().apply {
            // The call timeout bounds the whole call including redirects and retries, while the
            // next three bound single connect, read and write steps; all four are 20 seconds.
            callTimeout(20, TimeUnit.SECONDS)
            connectTimeout(20, TimeUnit.SECONDS)
            readTimeout(20, TimeUnit.SECONDS)
            writeTimeout(20, TimeUnit.SECONDS)
            dynamicBaseUrl()
            val sslSocketFactory: SSLSocketFactory = customSslSocketFactory()
            // Only the first trust manager is used, and the cast throws ClassCastException if it
            // is not an X509TrustManager.
            val trustManager = customTrustManager()[0]
            sslSocketFactory(sslSocketFactory, trustManager as X509TrustManager)
            hostnameVerifier(customHostnameVerifier())
            // This spec enables every TLS version and cipher suite the socket supports, and
            // listing CLEARTEXT too lets plain http URLs connect.
            val connectionSpec = ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                .allEnabledTlsVersions().allEnabledCipherSuites().build()
            connectionSpecs(listOf(ConnectionSpec.CLEARTEXT, connectionSpec))
        }.build()
    }

}
