// Stands in for Clash for Android's service utilities: own-package broadcasts and the TLS set-up (the default one).
package com.github.kr328.clash.service.util

import android.content.Context
import android.content.Intent
import com.github.kr328.clash.common.constants.Intents
import java.security.KeyStore
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import okhttp3.internal.tls.OkHostnameVerifier

fun Context.sendBroadcastSelf(intent: Intent) = sendBroadcast(intent.setPackage(packageName))

fun sendServiceRecreated(context: Context) = context.sendBroadcastSelf(Intent(Intents.ACTION_SERVICE_RECREATED))

fun customTrustManager(): Array<TrustManager> =
    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply { init(null as KeyStore?) }.trustManagers

fun customSslSocketFactory(): SSLSocketFactory =
    SSLContext.getInstance("TLS").apply { init(null, customTrustManager(), null) }.socketFactory

fun customHostnameVerifier(): HostnameVerifier = OkHostnameVerifier
