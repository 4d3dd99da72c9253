// Stands in for Clash for Android's common compat helpers: process name, foreground service start, HTML text.
package com.github.kr328.clash.common.compat

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Process
import android.text.Spanned
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat

fun getCurrentProcessName(context: Context): String =
    if (Build.VERSION.SDK_INT >= 28) Application.getProcessName()
    else context.getSystemService(ActivityManager::class.java)!!.runningAppProcesses
        .first { it.pid == Process.myPid() }.processName

fun Context.startForegroundServiceCompat(intent: Intent) = ContextCompat.startForegroundService(this, intent)

fun fromHtmlCompat(html: String): Spanned = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
