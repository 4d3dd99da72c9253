// Stands in for Clash for Android's TunService (Clash as a VpnService): see ServiceRuntime; no TUN device is opened.
package com.github.kr328.clash.service

import android.content.Intent
import android.net.VpnService

class TunService : VpnService() {
    private val runtime = ServiceRuntime(this)

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        runtime.start()
        return START_STICKY
    }

    override fun onDestroy() {
        runtime.stop()
        super.onDestroy()
    }
}
