// Stands in for Clash for Android's Clash manager, in-process: groups, selection, health checks and the tunnel
// mode answered from the active profile that ProfileStore keeps. A health check times a TCP connect to each
// proxy's server:port; a delay below 0 means not measured or not reachable.
package com.github.kr328.clash.service

import com.github.kr328.clash.core.Clash
import com.github.kr328.clash.core.model.ConfigurationOverride
import com.github.kr328.clash.core.model.Proxy
import com.github.kr328.clash.core.model.ProxyGroup
import com.github.kr328.clash.core.model.ProxySort
import com.github.kr328.clash.core.model.TunnelState
import com.github.kr328.clash.service.remote.IClashManager
import java.io.File
import java.net.InetSocketAddress
import java.net.Socket
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

class ClashManager(dir: File) : IClashManager {
    private val store = ProfileStore(dir)

    // excludeNotSelectable: leave out the groups the configuration marks `hidden`
    override fun queryProxyGroupNames(excludeNotSelectable: Boolean): List<String> =
        store.active()?.second?.groups.orEmpty().filter { !excludeNotSelectable || !it.hidden }.map { it.name }

    override fun queryProxyGroup(name: String, proxySort: ProxySort): ProxyGroup {
        val (uuid, config) = store.active() ?: return ProxyGroup(Proxy.Type.Unknown, emptyList(), "")
        val group = config.groups.find { it.name == name } ?: return ProxyGroup(Proxy.Type.Unknown, emptyList(), "")
        val state = store.state(uuid)
        return ProxyGroup(group.type, group.members.map { Proxy(it, typeOf(config, it), delayOf(config, state, it)) }, now(config, state, group))
    }

    override fun queryTunnelState() = TunnelState(
        Clash.queryOverride(Clash.OverrideSlot.Session).mode ?: store.active()?.second?.mode ?: TunnelState.Mode.Rule
    )

    override fun patchSelector(group: String, name: String): Boolean {
        val (uuid, config) = store.active() ?: return false
        if (config.groups.none { it.name == group && it.type == Proxy.Type.Selector && name in it.members }) return false
        store.editState(uuid) { it.selected[group] = name }
        return true
    }

    override suspend fun healthCheck(group: String) {
        val (uuid, config) = store.active() ?: return
        // the proxies reachable from the group, through nested groups
        fun leaves(name: String, seen: MutableSet<String>): List<Entry> = if (!seen.add(name)) emptyList() else
            config.groups.find { it.name == name }?.members?.flatMap { leaves(it, seen) }
                ?: listOfNotNull(config.proxies.find { it.name == name && it.server != null })
        val delays = coroutineScope {
            leaves(group, mutableSetOf()).map { proxy -> async(Dispatchers.IO) { proxy.name to connectTime(proxy) } }.awaitAll()
        }
        store.editState(uuid) { state ->
            delays.forEach { (name, delay) -> if (delay == null) state.delays.remove(name) else state.delays[name] = delay }
        }
    }

    override fun queryOverride(slot: Clash.OverrideSlot) = Clash.queryOverride(slot)

    override fun patchOverride(slot: Clash.OverrideSlot, configuration: ConfigurationOverride) =
        Clash.patchOverride(slot, configuration)

    /**
     * Times a direct TCP connect to the proxy's server, unlike Clash, whose health check times an
     * HTTP request to a test URL sent through the proxy.
     */
    private fun connectTime(proxy: Entry): Int? = runCatching {
        Socket().use {
            val start = System.nanoTime()
            it.connect(InetSocketAddress(proxy.server, proxy.port), CONNECT_TIMEOUT)
            ((System.nanoTime() - start) / 1_000_000).toInt()
        }
    }.getOrNull()

    // a name that is neither a proxy nor a group is a built-in one (DIRECT, REJECT)
    private fun typeOf(config: Config, name: String) =
        (config.groups + config.proxies).find { it.name == name }?.type
            ?: Proxy.Type.entries.find { it.name.equals(name, true) } ?: Proxy.Type.Unknown

    // a group's delay is that of its current proxy
    private fun delayOf(config: Config, state: State, name: String): Int =
        config.groups.find { it.name == name }?.let { delayOf(config, state, now(config, state, it)) }
            ?: state.delays[name] ?: -1

    private fun now(config: Config, state: State, group: Entry): String {
        val alive = group.members.filter { delayOf(config, state, it) >= 0 }
        return when (group.type) {
            Proxy.Type.Selector -> state.selected[group.name]?.takeIf { it in group.members }
            Proxy.Type.URLTest -> alive.minByOrNull { delayOf(config, state, it) }
            Proxy.Type.Fallback -> alive.firstOrNull()
            else -> null
        } ?: group.members.firstOrNull().orEmpty()
    }

    private companion object {
        const val CONNECT_TIMEOUT = 5000
    }
}
