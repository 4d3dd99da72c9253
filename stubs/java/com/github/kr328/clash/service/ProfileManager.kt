// Stands in for Clash for Android's profile manager, in-process: profiles kept by ProfileStore, a profile's
// subscription URL downloaded with OkHttp and checked to be a Clash configuration before it is kept.
package com.github.kr328.clash.service

import com.github.kr328.clash.core.model.FetchStatus
import com.github.kr328.clash.service.model.Profile
import com.github.kr328.clash.service.remote.IProfileManager
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.util.UUID
import okhttp3.OkHttpClient
import okhttp3.Request

class ProfileManager(dir: File) : IProfileManager {
    private val store = ProfileStore(dir)
    private val client = OkHttpClient()

    override fun create(type: Profile.Type, name: String): UUID = UUID.randomUUID().also { uuid ->
        store.edit { it + Profile(uuid, name, type, "", 0, 0, false) }
    }

    /**
     * The interval is stored, but nothing here schedules updates from it, unlike Clash for
     * Android, which refreshes profiles on it.
     */
    override fun patch(uuid: UUID, name: String, source: String, interval: Long) =
        store.edit { all -> all.map { if (it.uuid == uuid) it.copy(name = name, source = source, interval = interval) else it } }

    override fun commit(uuid: UUID, callback: ((FetchStatus) -> Unit)?) {
        val profile = queryAll().first { it.uuid == uuid }
        val request = Request.Builder().url(profile.source).header("User-Agent", "clash").build()
        val text = client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IOException("${profile.source}: HTTP ${response.code}")
            val body = response.body!!
            val out = ByteArrayOutputStream()
            val buffer = ByteArray(8192)
            body.byteStream().use { input ->
                while (true) {
                    val n = input.read(buffer)
                    if (n < 0) break
                    out.write(buffer, 0, n)
                    callback?.invoke(FetchStatus(FetchStatus.Action.Downloading, out.size().toLong(), body.contentLength()))
                }
            }
            out.toString(Charsets.UTF_8.name())
        }
        callback?.invoke(FetchStatus(FetchStatus.Action.Verifying, 0, 1))
        // This only checks that the text is a YAML mapping, whereas Clash for Android validates
        // the configuration with its core.
        parseConfig(text)
        store.configFile(uuid).writeText(text)
        store.edit { all -> all.map { if (it.uuid == uuid) it.copy(updatedAt = System.currentTimeMillis()) else it } }
        callback?.invoke(FetchStatus(FetchStatus.Action.Verifying, 1, 1))
    }

    override fun update(uuid: UUID) = commit(uuid)

    override fun delete(uuid: UUID) {
        store.edit { all -> all.filter { it.uuid != uuid } }
        store.configFile(uuid).delete()
        store.stateFile(uuid).delete()
    }

    override fun queryAll() = store.all()

    override fun queryActive() = queryAll().firstOrNull { it.active }

    override fun setActive(profile: Profile) = store.edit { all -> all.map { it.copy(active = it.uuid == profile.uuid) } }
}
