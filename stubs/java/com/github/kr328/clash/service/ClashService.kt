// Stands in for Clash for Android's ClashService (Clash without a VPN): see ServiceRuntime.
package com.github.kr328.clash.service

import android.app.Service
import android.content.Intent
import android.os.IBinder

class ClashService : Service() {
    private val runtime = ServiceRuntime(this)

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        runtime.start()
        return START_STICKY
    }

    override fun onDestroy() {
        runtime.stop()
        super.onDestroy()
    }

    override fun onBind(intent: Intent?): IBinder? = null
}
