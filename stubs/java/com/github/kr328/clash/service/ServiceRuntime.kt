// The running part ClashService and TunService share. The proxy engine is a plain stand-in: nothing is routed;
// a started service shows its notification, reports running and stops on ACTION_CLASH_REQUEST_STOP.
package com.github.kr328.clash.service

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.ServiceCompat
import androidx.core.content.ContextCompat
import com.github.kr328.clash.common.constants.Intents
import com.github.kr328.clash.common.log.Log

internal class ServiceRuntime(private val service: Service) {
    private var running = false

    private val stopReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            StatusProvider.shouldStartClashOnBoot = false
            service.stopSelf()
        }
    }

    fun start() {
        if (running) return
        running = true
        ContextCompat.registerReceiver(
            service, stopReceiver, IntentFilter(Intents.ACTION_CLASH_REQUEST_STOP), ContextCompat.RECEIVER_NOT_EXPORTED
        )
        val label = service.applicationInfo.loadLabel(service.packageManager)
        NotificationManagerCompat.from(service).createNotificationChannel(
            NotificationChannelCompat.Builder(CHANNEL, NotificationManagerCompat.IMPORTANCE_LOW).setName(label).build()
        )
        service.startForeground(
            NOTIFICATION_ID,
            NotificationCompat.Builder(service, CHANNEL).setSmallIcon(service.applicationInfo.icon)
                .setContentTitle(label).setOngoing(true).build()
        )
        StatusProvider.shouldStartClashOnBoot = true
        StatusProvider.serviceRunning.value = true
        Log.i("${service.javaClass.simpleName} running")
    }

    fun stop() {
        if (!running) return
        running = false
        service.unregisterReceiver(stopReceiver)
        ServiceCompat.stopForeground(service, ServiceCompat.STOP_FOREGROUND_REMOVE)
        StatusProvider.serviceRunning.value = false
        Log.i("${service.javaClass.simpleName} stopped")
    }

    private companion object {
        const val CHANNEL = "clash_status"
        const val NOTIFICATION_ID = 1
    }
}
