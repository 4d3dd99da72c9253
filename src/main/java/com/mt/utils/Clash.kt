/*
 * Wraps the Clash service layer for the app: switching to a subscription url, reading the selected
 * proxy node, checking global mode, and starting or stopping the proxy service. commitSubUrl runs
 * on the IO dispatcher inside withProcessing and withProfile, then calls success on the main
 * thread. If the active profile already has this url as its source, it updates that profile;
 * otherwise it replaces every profile with one new url profile. currentNodeName reads through
 * withClash and reports a nested selection as "group(subnode)". startClashService returns the VPN
 * consent intent, without starting anything, while permission is still needed.
 */
package com.mt.utils

import android.content.Context
import android.content.Intent
import android.net.VpnService
import com.github.kr328.clash.common.compat.startForegroundServiceCompat
import com.github.kr328.clash.common.constants.Intents
import com.github.kr328.clash.common.log.Log
import com.github.kr328.clash.common.util.intent
import com.github.kr328.clash.core.model.ProxySort
import com.github.kr328.clash.core.model.TunnelState
import com.github.kr328.clash.service.ClashService
import com.github.kr328.clash.service.TunService
import com.github.kr328.clash.service.model.Profile
import com.github.kr328.clash.service.util.sendBroadcastSelf
import com.mt.R
import com.mt.data.local.ConfigHelper
import com.mt.data.store.AppStore
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * done runs in finally, so it fires even when the update throws or the coroutine is cancelled,
 * while success runs only when the work completes.
 */
suspend fun commitSubUrl(url: String, success: suspend () -> Unit, done: () -> Unit) {
    try {
        withContext(Dispatchers.IO) {
            withProcessing { updateStatus ->
                withProfile {
                    Log.d(url)
                    ConfigHelper.subUrl(url)
                    val active = queryActive()
                    // When the url matches the active profile, that profile is refreshed in place,
                    // so its uuid stays the same.
                    if (active != null && active.source == url) {
                        update(active.uuid)
                        withContext(Dispatchers.Main) {
                            success()
                        }
                    } else {
                        // Replace all existing profiles with a single profile for the new subscription url
                        queryAll().forEach { delete(it.uuid) }
                        val name = getString(R.string.app_name)
                        val uuid = create(Profile.Type.Url, name)
                        // The update interval of 30 minutes becomes 1,800,000 ms.
                        patch(uuid, name, url, TimeUnit.MINUTES.toMillis(30))
                        // coroutineScope waits for every launched status update before the profile
                        // is activated.
                        coroutineScope {
                            commit(uuid) {
                                launch {
                                    updateStatus(it)
                                }
                            }
                        }
                        // With all older profiles deleted, the last queried profile is taken as
                        // the new one and made active.
                        queryAll().last().also {
                            setActive(it)
                        }
                        withContext(Dispatchers.Main) {
                            success()
                        }
                    }
                }
            }
        }
    } finally {
        done()
    }
}

suspend fun currentNodeName(now: suspend (String) -> Unit, delay: suspend (Int) -> Unit) {
    // Only the first group name is used, and with no groups neither callback runs.
    val groupName = withClash { queryProxyGroupNames(true).firstOrNull() } ?: return
    val group = withClash { queryProxyGroup(groupName, ProxySort.Default) }
    val selected = group.proxies.firstOrNull { it.name == group.now } ?: return
    // A selected group is resolved one level down, so group "Auto" selecting "HK1" yields
    // "Auto(HK1)" with the delay of HK1.
    if (selected.type.group) {
        val subGroup = withClash { queryProxyGroup(selected.name, ProxySort.Default) }
        val subSelected = subGroup.proxies.firstOrNull { it.name == subGroup.now }
        when (subSelected) {
            null -> {
                delay(selected.delay)
                now(selected.name)
            }

            else -> {
                delay(subSelected.delay)
                now("${selected.name}(${subSelected.name})")
            }
        }
    } else {
        delay(selected.delay)
        now(selected.name)
    }
}

suspend fun isGlobal() = withClash { queryTunnelState() }.mode == TunnelState.Mode.Global


fun Context.startClashService(): Intent? {

    // enableVpn chooses TunService, which needs VPN consent, instead of ClashService.
    if (AppStore(this).enableVpn) {
        val vpn = VpnService.prepare(this)
        if (vpn != null) {
            return vpn
        }

        startForegroundServiceCompat(TunService::class.intent)
    } else {
        startForegroundServiceCompat(ClashService::class.intent)
    }

    return null
}

fun Context.stopClashService() {
    // Stopping goes through a broadcast, with the same call whichever service was started.
    sendBroadcastSelf(Intent(Intents.ACTION_CLASH_REQUEST_STOP))
}
