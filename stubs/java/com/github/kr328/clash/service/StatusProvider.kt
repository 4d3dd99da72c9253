// Stands in for Clash for Android's StatusProvider: whether a Clash service runs, and whether to start it on boot.
package com.github.kr328.clash.service

import android.content.Context
import com.github.kr328.clash.common.Global
import kotlinx.coroutines.flow.MutableStateFlow

object StatusProvider {
    // set by ClashService and TunService while they run
    val serviceRunning = MutableStateFlow(false)

    // true from a service start until a stop request
    var shouldStartClashOnBoot: Boolean
        get() = preferences().getBoolean("start_on_boot", false)
        set(value) = preferences().edit().putBoolean("start_on_boot", value).apply()

    private fun preferences() = Global.application.getSharedPreferences("service_status", Context.MODE_PRIVATE)
}
