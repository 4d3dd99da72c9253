// Stands in for Clash for Android's core models: proxies, proxy groups, tunnel state, overrides, fetch progress.
package com.github.kr328.clash.core.model

data class Proxy(val name: String, val type: Type, val delay: Int) {
    // key: the `type` a Clash configuration writes
    enum class Type(val key: String, val group: Boolean = false) {
        Direct("direct"), Reject("reject"), Shadowsocks("ss"), ShadowsocksR("ssr"), Snell("snell"),
        Socks5("socks5"), Http("http"), Vmess("vmess"), Vless("vless"), Trojan("trojan"), Hysteria("hysteria"),
        Hysteria2("hysteria2"), Tuic("tuic"), WireGuard("wireguard"), Relay("relay", true),
        Selector("select", true), Fallback("fallback", true), URLTest("url-test", true),
        LoadBalance("load-balance", true), Unknown("");
    }
}

// proxies in the configuration's order
enum class ProxySort { Default }

data class ProxyGroup(val type: Proxy.Type, val proxies: List<Proxy>, val now: String)

data class TunnelState(val mode: Mode) {
    enum class Mode { Direct, Global, Rule }
}

data class ConfigurationOverride(var mode: TunnelState.Mode? = null)

// progress and max in bytes while downloading (max -1 when unknown), 0..1 while verifying
data class FetchStatus(val action: Action, val progress: Long, val max: Long) {
    enum class Action { Downloading, Verifying }
}
