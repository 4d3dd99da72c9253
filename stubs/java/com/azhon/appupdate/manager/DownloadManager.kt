// Stands in for AppUpdate's DownloadManager (io.github.azhon:appupdate, not served by Maven Central): downloads the APK with OkHttp.
package com.azhon.appupdate.manager

import android.app.Activity
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import kotlin.concurrent.thread

/** Downloads [Builder.url] into the app's cache/download/[Builder.name] on a background thread. */
class DownloadManager private constructor(val builder: Builder) {
    val apkFile = File(File(builder.activity.cacheDir, "download"), builder.name)

    /** Bytes written so far, and the total (-1 while unknown). */
    @Volatile var downloaded = 0L
        private set
    @Volatile var total = -1L
        private set
    @Volatile var finished = false
        private set
    @Volatile var error: Throwable? = null
        private set

    /**
     * No installer is opened when the download finishes, unlike the AppUpdate library.
     */
    fun download() = thread(name = "apk-download") {
        try {
            OkHttpClient().newCall(Request.Builder().url(builder.url).build()).execute().use { response ->
                check(response.isSuccessful) { "HTTP ${response.code}" }
                val body = response.body!!
                total = body.contentLength()
                apkFile.parentFile!!.mkdirs()
                body.byteStream().use { input ->
                    apkFile.outputStream().use { out ->
                        val buffer = ByteArray(8192)
                        while (true) {
                            val n = input.read(buffer)
                            if (n < 0) break
                            out.write(buffer, 0, n)
                            downloaded += n
                        }
                    }
                }
            }
            finished = true
        } catch (e: Exception) {
            error = e
        }
    }

    class Builder(val activity: Activity) {
        var url = ""; var name = ""; var versionCode = 0; var versionName = ""; var description = ""
        /**
         * These options only set fields that nothing in this class reads, whereas AppUpdate uses
         * them for its notification, its toasts, forced upgrades and logging.
         */
        var forced = false; var newerToast = false; var notification = false; var bgdToast = false
        var smallIcon = 0; var log = false

        fun apkUrl(url: String) = apply { this.url = url }
        fun apkName(name: String) = apply { this.name = name }
        fun apkVersionCode(code: Int) = apply { versionCode = code }
        fun apkVersionName(name: String) = apply { versionName = name }
        fun apkDescription(text: String) = apply { description = text }
        fun forcedUpgrade(forced: Boolean) = apply { this.forced = forced }
        fun showNewerToast(show: Boolean) = apply { newerToast = show }
        fun showNotification(show: Boolean) = apply { notification = show }
        fun showBgdToast(show: Boolean) = apply { bgdToast = show }
        fun smallIcon(icon: Int) = apply { smallIcon = icon }
        fun enableLog(enable: Boolean) = apply { log = enable }
        fun build() = DownloadManager(this)
    }
}
