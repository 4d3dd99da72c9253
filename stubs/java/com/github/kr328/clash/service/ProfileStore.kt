// Where the Clash stand-in keeps profiles under the clash dir it is given: profiles/index.json (the list),
// profiles/<uuid>.yaml (the downloaded configuration), profiles/<uuid>.json (selections and measured delays).
package com.github.kr328.clash.service

import com.github.kr328.clash.core.model.Proxy
import com.github.kr328.clash.core.model.TunnelState
import com.github.kr328.clash.service.model.Profile
import com.google.gson.Gson
import java.io.File
import java.io.IOException
import java.util.UUID
import org.yaml.snakeyaml.LoaderOptions
import org.yaml.snakeyaml.Yaml
import org.yaml.snakeyaml.constructor.SafeConstructor

internal class ProfileStore(dir: File) {
    private val root = File(dir, "profiles")
    private val index = File(root, "index.json")
    private val gson = Gson()

    fun all(): List<Profile> = synchronized(lock) {
        if (index.exists()) gson.fromJson(index.readText(), Array<Profile>::class.java).toList() else emptyList()
    }

    fun edit(change: (List<Profile>) -> List<Profile>) = synchronized(lock) {
        root.mkdirs()
        index.writeText(gson.toJson(change(all())))
    }

    fun configFile(uuid: UUID) = File(root, "$uuid.yaml")

    fun stateFile(uuid: UUID) = File(root, "$uuid.json")

    // the active profile and its configuration, if it has been downloaded
    fun active(): Pair<UUID, Config>? {
        val uuid = all().firstOrNull { it.active }?.uuid ?: return null
        val file = configFile(uuid)
        return if (file.exists()) uuid to parseConfig(file.readText()) else null
    }

    fun state(uuid: UUID): State = synchronized(lock) {
        stateFile(uuid).takeIf { it.exists() }?.let { gson.fromJson(it.readText(), State::class.java) } ?: State()
    }

    fun editState(uuid: UUID, change: (State) -> Unit) = synchronized(lock) {
        root.mkdirs()
        stateFile(uuid).writeText(gson.toJson(state(uuid).also(change)))
    }

    private companion object {
        val lock = Any()
    }
}

// selected: group -> chosen proxy; delays: proxy -> last measured connect time in ms
internal class State(val selected: MutableMap<String, String> = mutableMapOf(), val delays: MutableMap<String, Int> = mutableMapOf())

// one `proxies` or `proxy-groups` entry; members: a group's `proxies`
internal class Entry(val name: String, val type: Proxy.Type, val server: String?, val port: Int, val members: List<String>, val hidden: Boolean)

internal class Config(val mode: TunnelState.Mode, val proxies: List<Entry>, val groups: List<Entry>)

internal fun parseConfig(text: String): Config {
    val root = Yaml(SafeConstructor(LoaderOptions())).load<Any?>(text) as? Map<*, *>
        ?: throw IOException("not a Clash configuration")
    fun entries(key: String) = (root[key] as? List<*>).orEmpty().filterIsInstance<Map<*, *>>().map { e ->
        Entry(
            e["name"].toString(),
            Proxy.Type.entries.find { it.key == e["type"] } ?: Proxy.Type.Unknown,
            e["server"]?.toString(),
            e["port"]?.toString()?.toIntOrNull() ?: 0,
            (e["proxies"] as? List<*>).orEmpty().map { it.toString() },
            e["hidden"] == true,
        )
    }
    val mode = TunnelState.Mode.entries.find { it.name.equals(root["mode"]?.toString(), true) } ?: TunnelState.Mode.Rule
    return Config(mode, entries("proxies"), entries("proxy-groups"))
}
